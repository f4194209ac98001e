package collections;

import java.util.ArrayList;
import java.util.Collection;

/** Kotlin's list helpers the screens call by these names. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new mutable list with the elements of the collection (Kotlin's toMutableList). */
    public static <T> ArrayList<T> copyList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }
}
