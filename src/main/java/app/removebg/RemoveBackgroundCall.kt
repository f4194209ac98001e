/*
 * Wraps the API's removeBackground upload as a suspend function returning Any?, the form
 * RemoveBackgroundUseCase passes to safeApiCall.
 */
package app.removebg

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import okhttp3.MultipartBody.Part as i0_2

class RemoveBackgroundCall(
    private val owner: BackgroundViewModel,
    private val input: i0_2
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return owner.apiService.removeBackground(input)
    }
}
