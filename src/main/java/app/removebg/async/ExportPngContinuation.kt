/*
 * Merges the current bitmap with a preset bitmap on the IO dispatcher, compresses the merge to
 * PNG, and stores the bytes in uiState with isExporting set. markBusy and clearBusy bracket the
 * work.
 */
package app.removebg.async

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun exportPng(viewModel: MainEditorViewModel, presetBitmap: Bitmap) {
    // Without a current bitmap it returns before markBusy, so there is no busy state to clear.
    val mergedSource = viewModel.uiState.value.currentBitmap ?: return
    viewModel.markBusy()
    val foregroundBitmap = withContext(Dispatchers.IO) { viewModel.imageRepository.saveBitmap(mergedSource, presetBitmap) }
    if (foregroundBitmap == null) {
        viewModel.clearBusy()
        viewModel.delayAndRetry(1400, EmptyResponse)
        return
    }
    val encoded = withContext(Dispatchers.IO) {
        viewModel.imageRepository.compressBitmap(foregroundBitmap, Bitmap.CompressFormat.PNG)
    }
    if (encoded == null) {
        viewModel.delayAndRetry(1400, EmptyResponse)
    } else {
        viewModel.uiState.update { state ->
            state.copy(
                pngResult = encoded,
                isExporting = true
            )
        }
    }
    // Both bitmaps are recycled after either compression outcome, once compressBitmap has finished
    // reading foregroundBitmap.
    foregroundBitmap.recycle()
    presetBitmap.recycle()
    viewModel.clearBusy()
}
