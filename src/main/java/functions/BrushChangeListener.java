package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's (P1, P2) -> R, the shape of a suspend block with a receiver, under the name the coroutine classes implement. */
public interface BrushChangeListener extends Function2<Object, Object, Object> {
}
