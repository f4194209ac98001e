/*
 * Merges the current bitmap with a background bitmap on the IO dispatcher and saves the merge
 * through saveString. It then publishes the returned path into resultState, with markBusy and
 * clearBusy around the work.
 */
package app.removebg.async

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun processBitmap(viewModel: MainEditorViewModel, backgroundBitmap: Bitmap) {
    val foreground = viewModel.uiState.value.currentBitmap ?: return
    viewModel.markBusy()
    val mergedBitmap = withContext(Dispatchers.IO) { viewModel.imageRepository.saveBitmap(foreground, backgroundBitmap) }
    // On a failed merge, busy is cleared before the retry with GridOffset is scheduled.
    if (mergedBitmap == null) {
        viewModel.clearBusy()
        viewModel.delayAndRetry(1400, GridOffset)
        return
    }
    val path = withContext(Dispatchers.IO) {
        viewModel.imageRepository.saveString(mergedBitmap, fileName = "")
    }
    viewModel.resultState.update { path }
    backgroundBitmap.recycle()
    mergedBitmap.recycle()
    viewModel.clearBusy()
}
