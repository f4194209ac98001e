package app.network

import kl.p0_2
import mn.c_2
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
			// A result that is null or not a p0_2 throws here, so the catch below returns it as
			// error code 0.
			val rh = request.invoke() as p0_2

			if (!rh.a.c()) {
				return CustomResult.Error(rh.a.f, Exception(rh.a.e))
			}
			rh.b?.let { body -> 
				return CustomResult.Success(body) 
			}
			// Reached only when rh.a.c() holds but the body is null.
			return CustomResult.Error(rh.a.f, Exception(rh.a.e))
		} catch (ex: Exception) {
			val message = "end api call " + System.currentTimeMillis()
			val logger = c_2.a
			logger.j("LogService")
			logger.a(message)
			logger.h(ex)
			CustomResult.Error(0, ex)
		}
	}
}
