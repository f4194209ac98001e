/*
 * Wraps one GraphicItem as the graphic variant of EditorUiState. Two instances are equal when
 * KotlinIntrinsics.areEqual holds for their items, and the hash is the item's hash.
 */
package app.editor;

import graphic.GraphicItem;
import intrinsics.KotlinIntrinsics;

public final class EditorGraphicState implements EditorUiState {
    public final GraphicItem item;

    /**
     * There is no null check here: two null items compare equal, but hashCode would throw for
     * them.
     */
    public EditorGraphicState(GraphicItem graphicItem) {
        this.item = graphicItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorGraphicState)) {
            return false;
        }
        EditorGraphicState editorGraphicState = (EditorGraphicState) obj;
        if (!KotlinIntrinsics.areEqual(this.item, editorGraphicState.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "EditorGraphicState(item=" + this.item + ")";
    }
}
