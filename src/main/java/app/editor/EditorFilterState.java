/*
 * Wraps a FilterState as the filter variant of EditorUiState. Equality, hash and text are all
 * derived from that single field.
 */
package app.editor;

import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.screen.photoeditor.filter.FilterState;

public final class EditorFilterState implements EditorUiState {
    public final FilterState filterState;

    /**
     * Unlike EditorAdjustState, the constructor makes no null check, so a null filterState is
     * accepted; hashCode then throws a NullPointerException for such an instance.
     */
    public EditorFilterState(FilterState filterState) {
        this.filterState = filterState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorFilterState)) {
            return false;
        }
        EditorFilterState editorFilterState = (EditorFilterState) obj;
        if (!KotlinIntrinsics.areEqual(this.filterState, editorFilterState.filterState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.filterState.hashCode();
    }

    @Override
    public final String toString() {
        return "EditorFilterState(filterState=" + this.filterState + ")";
    }
}
