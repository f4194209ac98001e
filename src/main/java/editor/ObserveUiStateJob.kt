/*
 * Collects the view model's uiState flow with an EditorFlowCollector built with argument 0,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ObserveUiStateJob(
    val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.editorViewModel.uiState.collect(EditorFlowCollector(activity, 0))
    }
}
