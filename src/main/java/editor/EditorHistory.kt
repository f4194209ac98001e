package editor

import java.util.Stack

/**
 * One erase: the objects it removed (ids and name, whether they were the server's suggestion), the
 * result it produced and the labels the server found in the erased area. isEnhanced: the full
 * (not lite) eraser made the result.
 */
data class HistoryObject(
    val objectId: String?,
    val objectName: String?,
    val resultId: String?,
    val labels: List<String?>,
    val isSuggested: Boolean,
    val isEnhanced: Boolean?
)

/** The erases in order (undo stack) and the ones undone since the last erase (redo stack). */
class EditorHistory {
    val undoStack = Stack<HistoryObject>()
    val redoStack = Stack<HistoryObject>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** The erase the image shows now; null when it shows the picked image. */
    fun lastObject(): HistoryObject? = if (undoStack.isEmpty()) null else undoStack.peek()
}

/**
 * The editor's action flags: a choice waits to be erased, the last step can be undone (both undo
 * flags) or redone.
 */
data class EditorActionState(
    val hasNewObjectSelected: Boolean,
    val hasUndo: Boolean,
    val undoEnabled: Boolean,
    val redoEnabled: Boolean
)

/** The scan's objects, the ids the server suggests removing, and the ids chosen for the next erase. */
data class SuggestionState(
    val objects: List<ixvelio.app.remove.network.model.DetectObjectModel> = emptyList(),
    val suggestedObjectIds: List<String> = emptyList(),
    val hasSuggestions: Boolean = false,
    val selectedMaskIds: Set<String> = emptySet()
)

/** What a save asks for: isPro is the tier (the best quality of a premium user, else the standard). */
data class RequestParams(val isPro: Boolean)

/** A failed job the error dialog's retry runs again. */
sealed interface EditorRetry

object ScanErrorAction : EditorRetry

class RetrySaveAction(val request: RequestParams) : EditorRetry

class RetryEraseAction(val maskIds: Set<String>, val brushMask: android.graphics.Bitmap?) : EditorRetry
