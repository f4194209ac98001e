package functions;

import kotlin.jvm.functions.Function0;

/** A no-argument callback (Kotlin's () -> Any?) under the name the view models pass it by and the picker's actions implement. */
public interface BrushChangeCallback extends Function0<Object> {
}
