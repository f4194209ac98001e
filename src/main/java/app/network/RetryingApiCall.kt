/*
 * Runs a suspending request whose result must be a retrofit Response and turns it into a
 * CustomResult: a success with the body, or an error with a numeric code and an exception. Only a
 * SocketTimeoutException leads to another attempt. Every other outcome returns during the attempt
 * in which it occurs. Each network exception type maps to a fixed code, and coroutine cancellation
 * is rethrown rather than reported as an error.
 */
package app.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response
import timber.log.Timber
import ixvelio.app.remove.network.model.CustomResult

/**
 * RetryingApiCall
 *
 * @param request: the suspending call that produces the response
 */
class RetryingApiCall(private val request: suspend () -> Any?) {

    /**
     * Executes an API call and returns the result
     *
     * @return CustomResult<Any>
     */
    suspend fun execute(): CustomResult<Any> {
        // A socket timeout is retried once before giving up
        val maxRetryCount = 1
        // The range 0..1 gives two attempts, so a timeout on attempt 0 moves on to attempt 1.
        for (retry in 0..maxRetryCount) {
            try {
                // A null or non-Response result throws here, and the general Exception catch
                // returns it as code 1400.
                val response = request.invoke() as Response<*>
                return if (response.raw().isSuccessful) {
                    // A successful response with a null body still becomes error 1400.
                    response.body()?.let { body ->
                        CustomResult.Success(body)
                    } ?: CustomResult.Error(
                        1400,
                        Exception(response.message())
                    )
                } else {
                    // A missing retry-after header leaves the last argument null.
                    CustomResult.Error(
                        1400,
                        Exception(response.message()),
                        response.code(),
                        response.headers()["retry-after"]?.let { it.toIntOrNull() }
                    )
                }
            } catch (ex: SocketTimeoutException) {
                Timber.e(ex)
                // Only the timeout on the last attempt returns code 1500; an earlier timeout lets
                // the loop continue.
                if (retry == maxRetryCount) {
                    return CustomResult.Error(
                        1500,
                        ex
                    )
                }
            } catch (ex: UnknownHostException) {
				Timber.d(ex)
                return CustomResult.Error(
                    1600,
                    ex
                )
            } catch (ex: SSLException) {
				Timber.d(ex)
                return CustomResult.Error(
                    1600,
                    ex
                )
            } catch (ex: ConnectException) {
				Timber.d(ex)
                return CustomResult.Error(
                    1500,
                    ex
                )
            } catch (ex: CancellationException) {
                // This catch must come before the Exception catch, which would otherwise turn
                // cancellation into an error result.
                throw ex
            } catch (ex: Exception) {
				Timber.e(ex)
                return CustomResult.Error(
                    1400,
                    ex
                )
            }
        }
        val ex = Exception("Unable to execute api call")
        Timber.e(ex)
        return CustomResult.Error(0, Exception("Unable to execute api call"))
    }
}
