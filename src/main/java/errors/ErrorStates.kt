package errors

// The error states the feature screens show (ErrorMessage is the kind of failure).

/** What the screen shows about errors. */
open class ErrorState

/** No error is shown. */
object NoErrorState : ErrorState()

/** An error the user can retry. */
class ErrorStateWithRetry(@JvmField val type: ErrorMessage, @JvmField val message: String?, @JvmField val retryEvent: RetryAction?) : ErrorState() {
    /** The names the remove-background editor reads them by. */
    @JvmField val error: ErrorMessage = type
    val details: String? get() = message
}

/** What a retry runs again. */
fun interface RetryAction {
    fun retry()
}

/** A one-off event about an error that the feature host acts on: reload, close, or a message (ErrorResource). */
open class ErrorEvent

/** Start the screen again. */
object ReloadEvent : ErrorEvent()

object ErrorConstants {
    @JvmField
    val INITIAL_STATE: ErrorState = NoErrorState

    /** Ask the user whether to close the screen. */
    @JvmField
    val CLOSE_EVENT = ErrorEvent()
}
