package extensions

import app.network.SingleApiCall
import ixvelio.app.remove.network.model.CustomResult

/**
 * Runs one ApiService call (a suspending call that returns a retrofit2.Response) once, typed as
 * the body the caller expects: Success with the body, or Error with the HTTP status (0 when the
 * call threw).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> executeCall(request: suspend () -> Any?): CustomResult<T> = SingleApiCall(request).execute() as CustomResult<T>
