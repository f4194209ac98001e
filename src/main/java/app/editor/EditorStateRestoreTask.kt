/*
 * Builds and records the editor state for a move to another tool. The image URI is either reused
 * or newly exported. The per-tool state carries over only when both tools are text or stickers. A
 * crop state replaces the shown state, while any other state becomes a new history entry.
 */
package app.editor

import android.net.Uri
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem

class EditorStateRestoreTask(
    private val restoreFlag: Boolean,
    private val activity: EditorActivity,
    private val primaryTool: EditorNavigationItem,
    private val stateTool: EditorNavigationItem,
) {
    suspend operator fun invoke() {
        val bothTextOrStickers =
            primaryTool.isTextOrStickers() && stateTool.isTextOrStickers()

        // Example: restoreFlag false with tools that are not both text or stickers exports the
        // view and resets the filter menu; a null export falls back to the current URI.
        val uri: Uri = if (restoreFlag || bothTextOrStickers) {
            activity.viewModel.getCurrentUri()
        } else {
            val exported = activity.exportToUri()
            // Runs after the export, so the image is taken before the menu reset.
            activity.resetFilterMenu()
            exported ?: activity.viewModel.getCurrentUri()
        }

        val stateType = if (bothTextOrStickers) {
            activity.viewModel.getCurrentStateType()
        } else {
            null
        }

        val newState = EditorState(
            tool = stateTool,
            uri = uri,
            state = stateType
        )

        // Crop changes are applied without being recorded in the history.
        if (newState.tool != EditorNavigationItem.CROP) {
            // pushState adds to the undo stack and clears the redo stack; updateState only
            // replaces what is shown.
            activity.viewModel.pushState(newState, true)
        } else {
            activity.viewModel.updateState(newState, true)
        }
    }
}
