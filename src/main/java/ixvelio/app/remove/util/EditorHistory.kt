package ixvelio.app.remove.util

import ixvelio.app.remove.screen.photoeditor.EditorState
import java.util.Stack

/** The editor's history: the states reached (top = on screen) and the states undone. */
class EditorHistory {
    @JvmField val undoStack = Stack<EditorState>()
    @JvmField val redoStack = Stack<EditorState>()

    fun current(): EditorState? = if (undoStack.isEmpty()) null else undoStack.peek()
}
