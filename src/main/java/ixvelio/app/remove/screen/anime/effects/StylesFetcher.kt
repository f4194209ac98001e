package ixvelio.app.remove.screen.anime.effects

import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult

/**
 * Suspends on the view model's API service to request restyle effects and returns its CustomResult
 * as is.
 */
class StylesFetcher(private val viewModel: EffectSelectionViewModel) {
    suspend fun fetch(): CustomResult<RestyleEffectsResponse> = viewModel.apiService.getRestyleEffects()
}
