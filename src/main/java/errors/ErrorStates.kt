// Minimal for issue 6; issue 7 owns it (the error states the common host shows).
package errors

/** What went wrong, as the error dialogs word it. */
enum class ErrorMessage { API, NETWORK, SERVER_OUTAGE }

/** What the screen shows about errors. */
open class ErrorState

/** No error is shown. */
object NoErrorState : ErrorState()

/** An error the user can retry. */
class ErrorStateWithRetry(@JvmField val type: ErrorMessage, @JvmField val message: String?, @JvmField val retryEvent: RetryAction?) : ErrorState()

/** What a retry runs again. */
fun interface RetryAction {
    fun retry()
}

object ErrorConstants {
    @JvmField
    val INITIAL_STATE: ErrorState = NoErrorState
}
