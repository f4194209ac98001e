package ui;

import kotlin.Unit;

/** Kotlin's Unit under the name the decompiled Java returns it by. */
public final class n_2 {
    public static final Unit a = Unit.INSTANCE;

    private n_2() {
    }
}
