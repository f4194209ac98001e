/*
 * Runs one background-removal request. It marks the state as processing, loads and records the
 * input image, and uploads it. It then decodes and saves the returned image and stores its path
 * and bitmap. Each state change is a compare-and-set retry loop, so a concurrent update is reread
 * rather than overwritten.
 */
package app.removebg

import app.remove.jobs.SaveStringLambda
import app.ui.ErrorResource
import app.util.ActivityUtils
import app.util.decodeBitmap
import app.util.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse

class RemoveBackgroundUseCase(private val viewModel: BackgroundViewModel) {

    suspend fun run() {
        val _state = viewModel._state
        while (true) {
            val value = _state.value
            // The processing message goes into the error field; the failure branches below clear
            // it again.
            if (_state.compareAndSet(value, value.copy(error = ErrorResource(R.string.popup_loading_processing_remove_background)))) break
        }
        val bitmapProcessor = viewModel.bitmapProcessor
        val bitmap = bitmapProcessor.loadBitmap(bitmapProcessor.inputImagePath())
        val inputPath = bitmapProcessor.inputImagePath()
        while (true) {
            val value2 = _state.value
            if (_state.compareAndSet(value2, value2.copy(inputPath = inputPath, bitmap = bitmap, maskPath = inputPath))) break
        }
        val filePart = ActivityUtils.createFormDataPart(bitmapProcessor.inputImageFile(), "input_image")
        val result = safeApiCall(RemoveBackgroundCall(viewModel, filePart))
        // Only an Error result clears the message and sends the failure event; any other
        // non-Success result returns with the state left as it is.
        if (result !is CustomResult.Success) {
            if (result is CustomResult.Error) {
                while (true) {
                    val value3 = _state.value
                    if (_state.compareAndSet(value3, value3.copy(error = null))) break
                }
                viewModel.sendEvent(1400, ErrorEvent.REMOVE_BACKGROUND_FAILED)
            }
            return
        }
        val outputImage = (result.data as RemoveBackgroundResponse).outputImage
        // A success without an output image clears the message but sends no event.
        if (outputImage == null) {
            while (true) {
                val value5 = _state.value
                if (_state.compareAndSet(value5, value5.copy(error = null))) break
            }
            return
        }
        val bitmap2 = decodeBitmap(viewModel.context, outputImage)
        // The decoded image is saved on the IO dispatcher; the returned path fills both outputPath
        // and resultPath.
        val pathToSave = withContext(Dispatchers.IO, SaveStringLambda(viewModel.imageRepository, bitmap2, ""))
        while (true) {
            val value4 = _state.value
            if (_state.compareAndSet(value4, value4.copy(outputPath = pathToSave, resultBitmap = bitmap2, resultPath = pathToSave, error = null))) break
        }
    }
}
