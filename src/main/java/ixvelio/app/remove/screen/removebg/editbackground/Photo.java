/*
 * A value type for a photo BackgroundItem that carries a name, a list of backgrounds and a local
 * flag. equals, hashCode and toString all use those three fields, and tag always mirrors the local
 * flag.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import intrinsics.KotlinIntrinsics;
import strings.StringUtils;

public final class Photo extends BackgroundItem {
    public final List backgrounds;
    public final boolean isLocalPhoto;
    public final String name;
    /** isLocalPhoto by the name the pick callback reads it. */
    public final boolean tag;

    /**
     * Only backgrounds is null-checked. hashCode calls name.hashCode(), so hashing needs a
     * non-null name.
     */
    public Photo(String name, List backgrounds, boolean isLocalPhoto) {
        KotlinIntrinsics.checkNotNullParameter(backgrounds, "backgrounds");
        this.name = name;
        this.backgrounds = backgrounds;
        this.isLocalPhoto = isLocalPhoto;
        this.tag = isLocalPhoto;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * tag is left out of the comparison, which changes nothing because the constructor always sets
     * it equal to isLocalPhoto.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Photo)) {
            return false;
        }
        Photo photo = (Photo) obj;
        return KotlinIntrinsics.areEqual(this.name, photo.name) && KotlinIntrinsics.areEqual(this.backgrounds, photo.backgrounds) && this.isLocalPhoto == photo.isLocalPhoto;
    }

    @Override
    public final int hashCode() {
        return StringUtils.combineHash(this.backgrounds, this.name.hashCode() * 31, 31) + (this.isLocalPhoto ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Photo(name=");
        sb.append(this.name);
        sb.append(", backgrounds=");
        sb.append(this.backgrounds);
        sb.append(", isLocalPhoto=");
        return StringUtils.finish(sb, this.isLocalPhoto, ")");
    }
}
