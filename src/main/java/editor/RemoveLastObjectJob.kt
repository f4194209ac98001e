/*
 * Undoes the last step. It moves the top undo entry to the redo stack, then shows either the
 * original image or the result of the new top entry. It then updates the action flags, takes the
 * undone labels out of the removed set, and ends in the undone step. The hasChanges flag is
 * cleared once nothing is left to undo.
 */
package editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.EditorStep

class RemoveLastObjectJob(
    val viewModel: EditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val popped = viewModel.history.undoStack.pop()
        viewModel.history.redoStack.push(popped)
        val item = popped!!

        val history = viewModel.history
        // This check runs after the pop, so undoing the only entry falls back to the original
        // image instead of launching a result job.
        if (!history.canUndo()) {
            viewModel.showOriginalImage()
        } else {
            val objName = history.lastObject()?.resultId ?: ""
            viewModel.viewModelScope.launch(block = ShowResultJob(objName, viewModel))
        }

        // Both undo flags are set to false here whatever remains on the stack.
        viewModel.actionState.update {
            it.copy(
                hasNewObjectSelected = (
                    history.lastObject()?.isEnhanced
                ) == true,
                hasUndo = false,
                undoEnabled = false
            )
        }

        viewModel.isSaved = false
        viewModel.removedLabelList.removeAll(item.labels)
        viewModel.mutableRemovedLabels.emit(viewModel.removedLabelList.toSet())

        viewModel.setUiState(EditorStep.UNDONE)

        // This check also runs after the pop, so hasChanges drops to false only when the stack has
        // been emptied.
        if (!viewModel.history.canUndo()) {
            viewModel.mutableHasChanges.value = false
        }
    }
}
