package splashflow

import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/** The splash's state: whether start-up loading is done, and whether this is the first launch. */
class SplashViewModel : ViewModel() {
    val loaded = MutableStateFlow(false)
    var firstLaunch = false

    /** Counts the session, then fetches Remote Config (its defaults stay when that fails). */
    suspend fun load() {
        val prefs = PreferenceStore.preferences()
        prefs.edit().putLong("SESSION_COUNTER", PreferenceStore.getLong(prefs, "SESSION_COUNTER") + 1).apply()
        try {
            withTimeoutOrNull(FETCH_TIMEOUT_MS) { Firebase.remoteConfig.fetchAndActivate().await() }
        } catch (e: Exception) {
            Timber.w(e, "remote config not fetched")
        }
        loaded.value = true
    }

    companion object {
        const val FETCH_TIMEOUT_MS = 3_000L

        /** The splash timer's progress, 0 to 100. */
        val progress = MutableStateFlow(0)
    }
}
