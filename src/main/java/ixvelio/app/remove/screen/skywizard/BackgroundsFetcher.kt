/*
 * Asks the view model's backgroundRepository for sky backgrounds and returns the Retrofit Response
 * as is, unchecked.
 */
package ixvelio.app.remove.screen.skywizard

import ixvelio.app.remove.data.BackgroundResponse
import retrofit2.Response

class BackgroundsFetcher(val viewModel: SkyWizardViewModel) {

    suspend fun fetch(): Response<BackgroundResponse> {
        return viewModel.backgroundRepository.getSkyBackgrounds()
    }
}
