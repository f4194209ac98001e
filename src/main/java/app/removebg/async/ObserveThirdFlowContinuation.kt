/*
 * Scans each mainViewModel event's renderGroup and, for every QUICK_EDIT entry, sets the
 * fragment's cutoutBitmap from mode.quickEdit.
 */
package app.removebg.async

import android.graphics.Bitmap
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeThirdFlow() {
    mainViewModel.events.collectLatest { update ->
        val renderGroup = update.renderGroup
        val mode = update.mode
        renderGroup.forEach { state ->
            when (state) {
                // When quickEdit is not a Bitmap, the as? cast yields null and cutoutBitmap is
                // cleared.
                MainEditorMode.QUICK_EDIT -> cutoutBitmap = mode.quickEdit as? Bitmap
                else -> {}
            }
        }
    }
}
