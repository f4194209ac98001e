package modifiers;

import kotlin.jvm.functions.Function0;

/** The default factories of the locals declared in this package: neither has a value until one is provided. */
final class Defaults {
    static final Function0<Object> forHandlerKey = () -> null;
    static final Function0<Object> forStateLocal = () -> null;

    private Defaults() {
    }
}
