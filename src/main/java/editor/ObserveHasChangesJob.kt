/*
 * Collects the view model's hasChanges flow with an EditorFlowCollector built with argument 3,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ObserveHasChangesJob(
    val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.editorViewModel.hasChanges.collect(EditorFlowCollector(activity, 3))
    }
}
