package app.network

import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import ixvelio.app.remove.network.model.CustomResult

/**
 * SingleApiCall is a class that handles a single API call
 *
 * @param request: the suspending call that produces the response
 */

class SingleApiCall(private val request: suspend () -> Any?) {

	/**
	 * Executes an API call and returns the result
	 *
	 * @return CustomResult<Any> - The result is a success if the API call was successful, or an error if it failed
	 */
	@Suppress("SwallowedException")
	suspend fun execute(): CustomResult<Any> {
		return try {
			// A result that is null or not a Response throws here, so the catch below returns it as
			// error code 0.
			val response = request.invoke() as Response<*>

			if (!response.raw().isSuccessful) {
				return CustomResult.Error(response.code(), Exception(response.message()))
			}
			response.body()?.let { body -> 
				return CustomResult.Success(body) 
			}
			// Reached only when the response is successful but its body is null.
			return CustomResult.Error(response.code(), Exception(response.message()))
		} catch (ex: CancellationException) {
			throw ex
		} catch (ex: Exception) {
			val message = "end api call " + System.currentTimeMillis()
			val logger = Timber.tag("LogService")
			logger.d(message)
			Timber.e(ex)
			CustomResult.Error(0, ex)
		}
	}
}
