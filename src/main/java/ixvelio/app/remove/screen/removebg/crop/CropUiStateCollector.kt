/*
 * Hands each uiState value to renderUiState. A render still suspended when a newer state arrives
 * is cancelled by collectLatest.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

class CropUiStateCollector(val fragment: CropImageFragment) {
    suspend fun run() {
        fragment.viewModel.uiState.collectLatest { uiState ->
            fragment.renderUiState(uiState)
        }
    }
}
