package app.util

import app.network.RetryingApiCall
import ixvelio.app.remove.network.model.CustomResult

/**
 * Runs one ApiService call (a suspending call that returns a retrofit2.Response) and maps it to a
 * CustomResult with the app's error codes: a timeout is tried once more (1500), no connection 1500,
 * no network or TLS 1600, any refusal or failure 1400.
 */
suspend fun safeApiCall(request: suspend () -> Any?): CustomResult<Any> = RetryingApiCall(request).execute()
