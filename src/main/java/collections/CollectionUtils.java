package collections;

import java.util.Collection;

/** Kotlin's collection helpers the screens and the picker call by these names. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size to give a list made from the iterable: its size when known, else 10. */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
