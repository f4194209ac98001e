/*
 * Pairs an EditorState with a needUpdateUI flag as an immutable value object. Equality requires
 * both fields to match.
 */
package app.editor;

import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.screen.photoeditor.EditorState;

public final class EditorUiModel {
    public final EditorState editorState;
    public final boolean needUpdateUI;

    public EditorUiModel(EditorState editorState, boolean z) {
        // A null editorState is rejected here, so hashCode can call editorState.hashCode() without
        // a null guard.
        KotlinIntrinsics.checkNotNullParameter(editorState, "editorState");
        this.editorState = editorState;
        this.needUpdateUI = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorUiModel)) {
            return false;
        }
        EditorUiModel editorUiModel = (EditorUiModel) obj;
        if (!KotlinIntrinsics.areEqual(this.editorState, editorUiModel.editorState) || this.needUpdateUI != editorUiModel.needUpdateUI) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a state hash of 7 with needUpdateUI true gives 7*31 + 1 = 218, and with the
        // flag false it gives 217.
        int hashCode = this.editorState.hashCode() * 31;
        int z = this.needUpdateUI ? 1 : 0;
        return hashCode + z;
    }

    @Override
    public final String toString() {
        return "EditorUiModel(editorState=" + this.editorState + ", needUpdateUI=" + this.needUpdateUI + ")";
    }
}
