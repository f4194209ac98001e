/*
 * Saves an image after optionally masking it. With both a crop rect and a pending stage name, it
 * loads that mask, applies it to the image within the crop on the IO dispatcher and saves the
 * result. Otherwise it saves the image unchanged. The saved path goes into viewModel.stage, and
 * every return path clears busy.
 */
package app.removebg.async

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun processMask(viewModel: MainEditorViewModel, imageBitmap: Bitmap) {
    viewModel.markBusy()
    val crop = viewModel.uiState.value.cropRect
    val stageName = viewModel.pending
    val repo = viewModel.imageRepository
    if (crop == null || stageName == null) {
        // Nothing to mask: store the image as it is
        val path = withContext(Dispatchers.IO) {
            repo.saveString(imageBitmap, fileName = "")
        }
        viewModel.stage.update { path }
        imageBitmap.recycle()
        viewModel.clearBusy()
        return
    }
    // Unlike the other repository calls, loadMask runs on the caller's dispatcher. A null mask
    // ends the call with no stage update.
    val maskBitmap = repo.loadMask(stageName)
    if (maskBitmap == null) {
        imageBitmap.recycle()
        viewModel.clearBusy()
        return
    }
    val applied = withContext(Dispatchers.IO) { repo.applyMask(maskBitmap, imageBitmap, crop) }
    if (applied == null) {
        maskBitmap.recycle()
        imageBitmap.recycle()
        viewModel.clearBusy()
        return
    }
    val path = withContext(Dispatchers.IO) { repo.saveString(applied, fileName = "") }
    viewModel.stage.update { path }
    applied.recycle()
    maskBitmap.recycle()
    imageBitmap.recycle()
    viewModel.clearBusy()
}
