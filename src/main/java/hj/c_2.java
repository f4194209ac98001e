package hj;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the decompiled code uses. */
public interface c_2 extends Function1<Object, Object> {
}
