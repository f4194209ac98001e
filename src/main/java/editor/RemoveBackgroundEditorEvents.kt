package editor

import android.graphics.Bitmap
import android.graphics.Rect
import state.UiEvent
import java.util.Stack

/** Asks the screen for the cut-out as the brush has refined it (for a save, a crop or a new background). */
object RequestMaskEvent : UiEvent()

/** A step of the remove-background editor to show again: the cut-out, its crop and the brush history. */
class EditResult(
    val image: Bitmap?,
    val imagePath: String?,
    val cropRect: Rect?,
    val undoStack: Stack<Any>,
    val redoStack: Stack<Any>,
)
