package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers that the picker's compiled code calls. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A read-only copy. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
