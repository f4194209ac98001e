/*
 * Builds the result bitmap on the Default dispatcher and publishes it to uiState; on any failure
 * it sets the error flag and hands reload to the view model's delayed error handling.
 */
package ixvelio.app.remove.screen.skywizard

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ResultBitmapLoader(val viewModel: SkyWizardViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: SkyWizardViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val result = runCatching {
            withContext(Dispatchers.Default) { loadResultBitmap(viewModel) }
        }
        viewModel.uiState.update {
            if (result.isSuccess) {
                it.copy(resultBitmap = result.getOrThrow())
            } else {
                it.copy(error = true)
            }
        }
        // Checked after the state update, so the error flag is already in uiState when
        // showErrorAfterDelay receives 1500 and viewModel::reload as its callback.
        if (result.exceptionOrNull() != null) {
            viewModel.showErrorAfterDelay(1500, viewModel::reload)
        }
    }
}
