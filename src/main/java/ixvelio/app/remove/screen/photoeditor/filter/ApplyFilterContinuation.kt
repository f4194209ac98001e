/*
 * Runs the filter preview pass: marks uiState InProgress, refreshes the filter menu on
 * Dispatchers.Default, loads the bitmap into the worker's filter image, stores every filter's
 * result in resultsFlow, then deletes the image, recycles the bitmap and marks uiState Done.
 * Callers cannot use the bitmap afterwards.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import progress.Done
import progress.InProgress

internal suspend fun applyFilterContinuation(
    viewModel: FilterViewModel,
    bitmap: Bitmap,
    filters: List<FilterItem>,
) {
    // Each compareAndSet loop retries until no other writer has changed the value in between.
    do {
        val stateInstance = viewModel.uiState.value
    } while (!viewModel.uiState.compareAndSet(stateInstance, InProgress(true)))
    withContext(Dispatchers.Default, FilterMenuRefreshCoroutine(viewModel, null))
    // Hand the source bitmap to the filter image and redraw it
    val image = viewModel.getWorker().image
    image.currentBitmap = bitmap
    val renderer = image.renderer
    renderer.runOnDraw(SetRendererBitmapTask(3, renderer, bitmap, false))
    image.requestRender()
    val result = viewModel.applyFilters(filters)
    do {
        val resultFlowValue = viewModel.resultsFlow.value
    } while (!viewModel.resultsFlow.compareAndSet(resultFlowValue, result))
    viewModel.getWorker().image.deleteImage()
    bitmap.recycle()
    do {
        val stateInstance = viewModel.uiState.value
    } while (!viewModel.uiState.compareAndSet(stateInstance, Done))
}
