package app.removebg

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import wj.i0_2

/**
 * Wraps the removeBackground request as a suspend lambda, the form safeApiCall takes.
 */
class RemoveBackgroundCall(
    private val owner: HomeServiceUseCaseItemView,
    private val input: i0_2
) : suspend () -> CustomResult<RemoveBackgroundResponse> {

    override suspend operator fun invoke(): CustomResult<RemoveBackgroundResponse> {
        return owner.apiService.removeBackground(input)
    }
}
