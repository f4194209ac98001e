/*
 * Holds the photo being edited: its Uri and an optional width-to-height ratio.
 * ProfilePhotoInfoHandler shows the Uri and, when photoRatio is set, derives a 3.5 cm-wide size
 * from it.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.net.Uri;

public final class EditingPhotoInfo {

    public final Uri uri;
    public final Float photoRatio;

    public EditingPhotoInfo(Uri uri, Float photoRatio) {
        this.uri = uri;
        this.photoRatio = photoRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof here is an exact-type check.
        if (!(other instanceof EditingPhotoInfo)) {
            return false;
        }
        EditingPhotoInfo info = (EditingPhotoInfo) other;
        if (!oh.d_2.g(this.uri, info.uri)) {
            return false;
        }
        if (!oh.d_2.g(this.photoRatio, info.photoRatio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The uri hash is multiplied by 31 and the ratio's hash is added, with 0 when photoRatio
        // is null; a null uri throws here.
        int hashCode1 = this.uri.hashCode() * 31;
        Float f = this.photoRatio;
        return hashCode1 + (f == null ? 0 : f.hashCode());
    }

    @Override
    public final String toString() {
        return "EditingPhotoInfo(uri=" + this.uri + ", photoRatio=" + this.photoRatio + ")";
    }
}
