/*
 * Wraps an AdjustState as one EditorUiState variant with value semantics. Equality and hash both
 * delegate to the wrapped state, so two wrappers of equal states compare equal and hash alike.
 */
package app.editor;

import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState;

public final class EditorAdjustState implements EditorUiState {
    public final AdjustState state;

    public EditorAdjustState(AdjustState adjustState) {
        // A null state is rejected here, and hashCode relies on that because it calls
        // state.hashCode() without a null guard.
        KotlinIntrinsics.checkNotNullParameter(adjustState, "state");
        this.state = adjustState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorAdjustState)) {
            return false;
        }
        EditorAdjustState editorAdjustState = (EditorAdjustState) obj;
        if (!KotlinIntrinsics.areEqual(this.state, editorAdjustState.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "EditorAdjustState(state=" + this.state + ")";
    }
}
