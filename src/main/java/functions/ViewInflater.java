package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's (P) -> R, under the name the picker's observers implement. */
public interface ViewInflater extends Function1<Object, Object> {
}
