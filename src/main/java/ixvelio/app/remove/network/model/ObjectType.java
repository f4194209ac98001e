package ixvelio.app.remove.network.model;

import com.bumptech.glide.e_2;

import kotlin.enums.EnumEntries;

public enum ObjectType {
    /**
     * name() returns these lower-case names unchanged, so renaming a constant changes its string
     * form.
     */
    person,
    other;

    private static final EnumEntries<ObjectType> ENTRIES = e_2.H(values());

    public static EnumEntries<ObjectType> getEntries() {
        return ENTRIES;
    }
}
