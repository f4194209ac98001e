package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers the screens and the picker call by these names. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new mutable list with the elements of the collection (Kotlin's toMutableList). */
    public static <T> ArrayList<T> copyList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** A read-only copy. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** A new ArrayList with the collection's elements (toMutableList). */
    public static <T> java.util.ArrayList<T> toMutableList(java.util.Collection<? extends T> collection) {
        return new java.util.ArrayList<>(collection);
    }
}
