package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A callback without arguments (Kotlin's () -> Unit), as the panels of the remove-objects editor take it. */
public interface BrushChangeCallback extends Function0<Unit> {
}
