/*
 * Uploads the view model's input file as the "input_image" part, decodes the base64 output image,
 * saves it, and stores the returned ids and the saved file path in the UI state. Missing or
 * undecodable output, and error results, set hasError and emit code 1400 for the RESTORE feature.
 * resetState runs on every exit, and the ids stored here are what generateVideoFlow needs.
 */
package app.remove.tasks

import app.support.ViewBindingHelper
import jvm.ActivityUtils
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestorationResponse

suspend fun restoreImageFlow(viewModel: RestorationViewModel) {
    // A null message resource is passed here, whereas the video flow passes a loading string.
    viewModel.setProgress(null)
    val inputImage = ActivityUtils.toInputPart(viewModel.bitmapHandler.getInputFile(), "input_image")
    val response = withIoDispatcher { processInputImage(viewModel, inputImage) }
    if (response is CustomResult.Success) {
        val data = response.data as RestorationResponse
        val outputImage = data.outputImage
        val outputImageBase64 = outputImage?.image
        val bitmap = if (outputImage != null && outputImageBase64 != null) {
            ViewBindingHelper.decodeBase64ToBitmap(viewModel.context, outputImageBase64)
        } else {
            null
        }

        // This path calls resetState before returning, like the other outcomes.
        if (bitmap == null) {
            viewModel.uiState2.update { state ->
                state.copy(hasError = true)
            }
            viewModel.emitError(1400, RestorationFeature.RESTORE)
            RestorationViewModel.resetState(viewModel)
            return
        }
        // A failed save yields a null path, which is still written to the state without setting
        // hasError.
        val newFilePath = viewModel.bitmapHandler.saveBitmap(bitmap)?.path
        // The !! cannot throw, because bitmap is non-null only when outputImage was non-null.
        viewModel.uiState2.update { state ->
            state.copy(
                imageId = data.imageId,
                outputImageId = data.outputImage!!.imageId,
                outputFilePath = newFilePath
            )
        }

        RestorationViewModel.resetState(viewModel)
        return
    }

    if (response is CustomResult.Error) {
        viewModel.uiState2.update { state ->
            state.copy(hasError = true)
        }
        viewModel.emitError(1400, RestorationFeature.RESTORE)
    }

    // Reached after an Error and after any other result type; the latter resets the state without
    // flagging an error.
    RestorationViewModel.resetState(viewModel)
}
