package app.util.delay

import android.content.Context
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import ixvelio.app.remove.util.ProUserSyncLambda
import kotlin.math.roundToInt

/**
 * The app's DataStore of settings (the PRO_USER flag among them), one per application, and the dp
 * conversion the views use.
 */
class DimensionUtils private constructor(val context: Context) {
    private val store: DataStore<Preferences> =
        PreferenceDataStoreFactory.create(produceFile = { context.preferencesDataStoreFile("settings") })

    fun getValues() = store.data

    /** Writes whether the user is premium; everything that asks "is premium" reads this flag. */
    suspend fun setProUser(isPro: Boolean) {
        @Suppress("UNCHECKED_CAST")
        store.edit(ProUserSyncLambda(isPro, null) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        /** Keyed by application: a DataStore must be the only one open on its file. */
        private val instances = java.util.WeakHashMap<Context, DimensionUtils>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DimensionUtils {
            val app = context.applicationContext
            return instances.getOrPut(app) { DimensionUtils(app) }
        }

        @JvmStatic
        fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
