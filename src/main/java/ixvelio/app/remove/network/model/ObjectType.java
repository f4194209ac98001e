package ixvelio.app.remove.network.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Lists two object kinds, person and other, and exposes them as an EnumEntries list built once
 * from values().
 */
public enum ObjectType {
    person,
    other;

    private static final EnumEntries<ObjectType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ObjectType> getEntries() {
        return ENTRIES;
    }
}
