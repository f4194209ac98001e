/*
 * Collects the view model's removedLabels flow with an EditorFlowCollector built with argument 2,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ObserveRemovedLabelsJob(
    val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.editorViewModel.removedLabels.collect(EditorFlowCollector(activity, 2))
    }
}
