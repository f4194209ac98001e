package ixvelio.app.remove.screen.skywizard

import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.network.model.CustomResult

class BackgroundsFetcher(val viewModel: SkyWizardViewModel) {

    /**
     * Passes the repository result through unchanged; callers handle success and failure.
     */
    suspend fun fetch(): CustomResult<BackgroundResponse> {
        return viewModel.backgroundRepository.getSkyBackgrounds()
    }
}
