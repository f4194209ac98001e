package editor

import android.graphics.Bitmap
import android.graphics.Rect
import java.util.Stack

/** A step of the remove-background editor to show again: the cut-out, its crop and the brush history. */
class EditResult(
    val image: Bitmap?,
    val imagePath: String?,
    val cropRect: Rect?,
    val undoStack: Stack<Any>,
    val redoStack: Stack<Any>,
)
