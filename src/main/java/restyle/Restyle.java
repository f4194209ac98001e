/*
 * Editor mode that carries the name of a chosen style. Two instances are equal exactly when their
 * style names are equal, and hashing and the text form also come from that name.
 */
package restyle;

import androidx.annotation.Nullable;

import editor.EditorMode;

import intrinsics.KotlinIntrinsics;


public final class Restyle extends EditorMode {
    public final String styleName;

    public Restyle(String styleName) {
        super();
        // A null name fails here, before any field is set.
        KotlinIntrinsics.checkNotNullParameter(styleName, "styleName");
        this.styleName = styleName;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Restyle)) {
            return false;
        } else {
            Restyle other1 = (Restyle) other;
            return KotlinIntrinsics.areEqual(this.styleName, other1.styleName) ? true : false;
        }
    }

    @Override
    public int hashCode() {
        return styleName.hashCode();
    }

    @Override
    public String toString() {
        return "Restyle(styleName=" + styleName + ")";
    }
}
