package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import androidx.annotation.Keep
import app.editor.EditorUiState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem

/**
 * The Keep annotation stops shrinking from stripping or renaming this class or its fields.
 */
@Keep
data class EditorState(
    val tool: EditorNavigationItem,
    val uri: Uri,
    val state: EditorUiState? = null
) {
    /** The constructor with defaults as the decompiled Java calls it (mask 4: no state). */
    constructor(tool: EditorNavigationItem, uri: Uri, state: EditorUiState?, mask: Int, marker: Any?) :
        this(tool, uri, if (mask and 4 != 0) null else state)
}
