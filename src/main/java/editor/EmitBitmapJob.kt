/*
 * Loads a bitmap on the IO dispatcher through LoadBitmapJob, then either publishes it to the view
 * model's bitmap flow or switches the UI to the error step.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.EditorStep

class EmitBitmapJob(
    val viewModel: EditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from the load is caught here, so a failed load never reaches the caller
        // and only changes the UI step.
        val result = runCatching {
            withContext(Dispatchers.IO, LoadBitmapJob(viewModel))
        }
        if (result.isSuccess) {
            viewModel.mutableBitmap.emit(result.getOrThrow())
        }
        result.exceptionOrNull()?.let { viewModel.setUiState(EditorStep.ERROR) }
    }
}
