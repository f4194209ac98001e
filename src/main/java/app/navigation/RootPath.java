/*
 * Wraps a fixed path string as a value object. Every instance gets the same path, and equality,
 * hashing and the text form all come from that string, so any two instances compare equal and hash
 * alike.
 */
package app.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intrinsics.KotlinIntrinsics;

public final class RootPath {
    public final String path;

    public RootPath() {
        this.path = "_root_";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RootPath)) {
            return false;
        } else {
            String otherPath = ((RootPath) other).path;
            if (!KotlinIntrinsics.areEqual(this.path, otherPath)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return path;
    }
}
