package oh;

import kotlin.ResultKt;

/** Kotlin's Result helpers under the name the decompiled code uses. */
public final class d_2 {
    private d_2() {
    }

    /** Rethrows the failure a coroutine was resumed with (throwOnFailure). */
    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed Result holding the throwable (createFailure). */
    public static Object s(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
