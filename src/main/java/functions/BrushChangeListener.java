package functions;

import kotlin.jvm.functions.Function2;

/** A two-argument function (Kotlin's Function2, the shape of a suspend block with a receiver) under the name the coroutine bodies implement. */
public interface BrushChangeListener extends Function2<Object, Object, Object> {
}
