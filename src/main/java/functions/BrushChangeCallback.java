package functions;

import kotlin.jvm.functions.Function0;

/** Kotlin's () -> R, under the name the picker's actions implement. */
public interface BrushChangeCallback<R> extends Function0<R> {
}
