package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A callback of two arguments (Kotlin's (A, B) -> Unit), as the panels of the remove-objects editor take it. */
public interface BrushChangeListener<A, B> extends Function2<A, B, Unit> {
}
