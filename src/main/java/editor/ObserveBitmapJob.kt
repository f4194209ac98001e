/*
 * Collects the view model's bitmap flow with an EditorFlowCollector built with argument 1,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ObserveBitmapJob(
    val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.editorViewModel.bitmap.collect(EditorFlowCollector(activity, 1))
    }
}
