package onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The walkthrough's state. isLoading holds until the stored completion has been read; isCompleted
 * is set by the last page's button, by skip, or by a walkthrough completed before.
 */
data class OnboardingUiState(val isLoading: Boolean = true, val isCompleted: Boolean = false)

/** The onboarding walkthrough's view model (DispatchLambda names it WalkthroughViewModel). */
class OnboardingViewModel : ViewModel() {
    val uiState = MutableStateFlow(OnboardingUiState())

    /** Reads whether the walkthrough was completed before; a completed one finishes at once. */
    fun load(context: Context) {
        val completedBefore = isCompleted(context)
        uiState.update { it.copy(isLoading = false, isCompleted = it.isCompleted || completedBefore) }
    }

    fun skip() {
        uiState.update { it.copy(isCompleted = true) }
    }

    companion object {
        private const val COMPLETED_KEY = "ONBOARDING_COMPLETED"

        @JvmStatic
        fun isCompleted(context: Context): Boolean =
            context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean(COMPLETED_KEY, false)

        @JvmStatic
        fun markCompleted(context: Context) =
            context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean(COMPLETED_KEY, true).apply()
    }
}
