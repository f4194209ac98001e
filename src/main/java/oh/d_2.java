package oh;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks under the name the dialogs call them by. */
public final class d_2 {
    private d_2() {
    }

    /** A parameter that must not be null. */
    public static void n(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A platform value that must not be null. */
    public static void m(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
