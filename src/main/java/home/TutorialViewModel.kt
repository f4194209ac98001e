package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** PENDING: the home tutorial is to be shown; SHOWN: it has been seen (or is not due). */
enum class TutorialState { PENDING, SHOWN }

/** Decides whether the home tutorial shows: once, until the user has dismissed it. */
open class TutorialViewModel : ViewModel() {
    /** Starts SHOWN, the state tutorialCheckJob rechecks against the stored flag. */
    val tutorialState = MutableStateFlow(TutorialState.SHOWN)

    fun checkTutorial() {
        viewModelScope.launch { tutorialCheckJob() }
    }

    /** Stores HAD_SHOW_HOME_TUTORIAL so the tutorial never comes back, then sets SHOWN. */
    fun setTutorialShown() {
        PreferenceStore.preferences().edit().putBoolean(HAD_SHOW_HOME_TUTORIAL, true).apply()
        viewModelScope.launch { setTutorialShownJob() }
    }

    companion object {
        const val HAD_SHOW_HOME_TUTORIAL = "HAD_SHOW_HOME_TUTORIAL"
    }
}
