/*
 * Requests an animated video for the current restored image, passes the returned URL to the result
 * saver and records the URL and the saved path in the view model's UI state. It does nothing
 * unless restoreImageFlow has already stored both image ids. A failed cast or save, or an error
 * result, resets the state and emits an error for the VIDEO feature.
 */
package app.remove.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult

suspend fun generateVideoFlow(viewModel: RestorationViewModel) {
    // Null or empty ids end the flow silently, before any progress is shown and without emitting
    // an error.
    val imageId = viewModel.uiState2.value.imageId ?: return
    val imageIdSafe = imageId.ifEmpty { return }
    val outputImageId = viewModel.uiState2.value.outputImageId ?: return
    val outputImageIdSafe = outputImageId.ifEmpty { return }

    viewModel.setProgress(R.string.popup_loading_generate_video)
    val response = withIoDispatcher { generateVideoRequest(viewModel, imageIdSafe, outputImageIdSafe) }
    if (response is CustomResult.Success) {
        runCatching {
            val data = response.data as AnimeVideoResponse
            // A null URL becomes an empty string for the saver, while the state update below
            // stores the nullable original.
            val videoUrl = data.videoUrl ?: ""

            withContext(Dispatchers.IO) {
                viewModel.resultSaver.saveVideo(videoUrl)
            }
        }.onSuccess { savedPath ->
            viewModel.uiState2.update { state ->
                state.copy(
                    progressLoading = null,
                    videoUrl = (response.data as AnimeVideoResponse).videoUrl,
                    videoInternalStoragePath = savedPath
                )
            }
        }.onFailure {
            // Any exception thrown by the cast or the save lands here and reports code 1400 rather
            // than a server code.
            RestorationViewModel.resetState(viewModel)
            viewModel.emitError(1400, RestorationFeature.VIDEO)
        }
        // On success, progressLoading is cleared by the update above instead of by resetState.
        return
    }

    if (response is CustomResult.Error) {
        RestorationViewModel.resetState(viewModel)
        viewModel.emitError(response.errorCode, RestorationFeature.VIDEO)
    }
}
