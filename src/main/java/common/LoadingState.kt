package common

/** Whether a screen's work is running: the screen shows its loading dialog while it is Loading. */
sealed class LoadingState

/** Nothing is running. */
object Idle : LoadingState()

/** Work is running; [cancelable] says whether the user may close the loading dialog. */
data class Loading(val cancelable: Boolean) : LoadingState()
