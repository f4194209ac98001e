package vi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection functions under the name the decompiled code uses. */
public final class r_2 {
    private r_2() {
    }

    /** firstOrNull */
    public static Object h1(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** toMutableList */
    public static ArrayList x1(Collection collection) {
        return new ArrayList(collection);
    }

    /** toList */
    public static List c1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
