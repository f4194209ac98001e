/*
 * Fetches sky backgrounds through BackgroundsFetcher inside executeCall, keeps one background per
 * url, groups them by category into Photo entries and writes that list to the view model's uiState
 * as photos.
 */
package ixvelio.app.remove.screen.skywizard

import extensions.executeCall
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.removebg.editbackground.Photo

class BackgroundCategoryLoader(val viewModel: SkyWizardViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: SkyWizardViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Only a Success result with non-null data and backgrounds gives entries; distinctBy keeps
        // the first background for each url, and a null category becomes a Photo titled with an
        // empty string.
        val result: CustomResult<BackgroundResponse> = executeCall {
            BackgroundsFetcher(viewModel).fetch()
        }
        // Unique backgrounds (by url), grouped by category
        val backgrounds = (result as? CustomResult.Success)?.data?.backgrounds
            ?.distinctBy { it.url }
            ?.groupBy { it.category }
            ?.map { (cat, list: List<PhotoBackground>) ->
                Photo(cat ?: "", list, false)
            }
            ?: emptyList()
        // Photos is replaced as a whole, so a failed fetch leaves an empty list rather than
        // keeping earlier entries.
        viewModel.uiState.update { it.copy(photos = backgrounds) }
    }
}
