package vi;

import java.util.Collection;

/** Kotlin's collection helpers under the name the decompiled code calls them by: S0 is collectionSizeOrDefault(10). */
public final class o_2 {
    private o_2() {
    }

    public static int S0(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
