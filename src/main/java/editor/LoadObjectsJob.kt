/*
 * Redoes one step. It moves the top redo entry back onto the undo stack, shows that entry's
 * result, adds its labels back to the removed set, and ends in the redone step.
 */
package editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.EditorStep

class LoadObjectsJob(
    val viewModel: EditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Moves the most recently undone object back onto the undo stack
        val history = viewModel.history
        val popped = history.redoStack.pop()
        history.undoStack.push(popped)
        val objectItem = popped!!
        viewModel.mutableHasChanges.value = true
        // A missing result id becomes an empty name, so the display job is still launched.
        val objectName = objectItem.resultId ?: ""
        viewModel.viewModelScope.launch(block = ShowResultJob(objectName, viewModel))

        viewModel.removedLabelList.addAll(objectItem.labels)
        // Nulls are dropped, and duplicate labels appear only once in the emitted set.
        val labels = viewModel.removedLabelList.filterNotNull().toSet()
        viewModel.mutableRemovedLabels.emit(labels)

        viewModel.actionState.update {
            // The new-object flag is true only when the redone entry is explicitly enhanced; null
            // counts as false.
            it.copy(hasNewObjectSelected = objectItem.isEnhanced == true)
        }

        viewModel.setUiState(EditorStep.REDONE)
    }
}
