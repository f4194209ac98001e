package hj;

import kotlin.jvm.functions.Function1;

/** Kotlin's (T) -> R under the name the decompiled Java uses. */
public interface c_2 extends Function1<Object, Object> {
}
