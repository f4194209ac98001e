/*
 * Turns main view model commands into tool modes. Crop, BackgroundColor, FaceRestore and
 * ZoomAndMove switch toolsViewModel to CUTOUT, COLOR, REFINE and ZOOM, and every other command is
 * ignored.
 */
package app.removebg.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.collectScopedState(scope: CoroutineScope) {
    mainViewModel.commands.collectLatest { command ->
        when (command) {
            // Each switch is launched on the passed scope rather than the collector's, so
            // collectLatest cancelling this block on a newer command does not cancel a switch
            // already started.
            MainEditorCommand.Crop -> scope.launch { toolsViewModel.switchMode(ProjectMode.CUTOUT) }
            MainEditorCommand.BackgroundColor -> scope.launch { toolsViewModel.switchMode(ProjectMode.COLOR) }
            MainEditorCommand.FaceRestore -> scope.launch { toolsViewModel.switchMode(ProjectMode.REFINE) }
            MainEditorCommand.ZoomAndMove -> scope.launch { toolsViewModel.switchMode(ProjectMode.ZOOM) }
            else -> {}
        }
    }
}
