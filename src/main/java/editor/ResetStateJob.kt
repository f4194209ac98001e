/*
 * Returns the editor to its starting state. It empties both history stacks, shows the original
 * image, clears and republishes the removed labels, and moves to the reset step.
 */
package editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import state.EditorStep

class ResetStateJob(
    val viewModel: EditorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val history = viewModel.history
        history.undoStack.clear()
        history.redoStack.clear()
        viewModel.mutableHasChanges.value = false
        viewModel.showOriginalImage()

        viewModel.removedLabelList.clear()
        viewModel.mutableRemovedLabels.emit(emptySet())

        viewModel.setUiState(EditorStep.RESET)

        // The action state is replaced with all four flags false rather than copied from the
        // previous state.
        viewModel.actionState.update { EditorActionState(false, false, false, false) }
    }
}
