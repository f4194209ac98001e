package editor

import app.editor.EditorUiModel
import app.editor.RewardAdToastTask
import app.editor.SaveBitmapToGalleryTask
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Save: the photo with the open tool's change goes to the gallery (then the saved popup). */
class ExportTask(private val activity: EditorActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SaveBitmapToGalleryTask(activity).invoke()
    }
}

/** A free user's standard save: [action] runs once the rewarded video was watched (a toast otherwise). */
class ConfirmActionTask(
    private val action: Function0<*>,
    private val activity: EditorActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RewardAdToastTask({ action.invoke() }, activity).invoke()
    }
}

/**
 * What the editor screen does with its flows: 0 a history state to show, 1 the tool picked in the
 * bottom bar (null: leave crop), 2 the filter thumbnails, 3 the filter picked.
 */
class EditorFlowObserver(private val activity: EditorActivity, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> (value as EditorUiModel?)?.let { activity.showEditorState(it) }
            1 -> activity.showTool(value as EditorNavigationItem?)
            2 -> @Suppress("UNCHECKED_CAST")
                activity.editorToolMenu.menuFilter.controller.thumbnails = value as Map<String, Any?>?
            else -> (value as FilterItem?)?.let { activity.onFilterSelected(it) }
        }
    }
}

