package ixvelio.app.remove.network.model

/**
 * The outcome of an API call: Success with the parsed body, or Error with the app's error code
 * (1400 API, 1500 timeout or no connection, 1600 no network or TLS failure, 0 unexpected; a
 * SingleApiCall passes the HTTP status instead), the cause, and the HTTP status and Retry-After
 * seconds where the server answered.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(
        val errorCode: Int,
        val exception: Exception,
        val httpCode: Int? = null,
        val retryAfter: Int? = null
    ) : CustomResult<Nothing>()
}
