package ui;

import kotlin.Result;

/** Kotlin's Result.exceptionOrNull under the name the decompiled code uses. */
public final class i_2 {
    private i_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
