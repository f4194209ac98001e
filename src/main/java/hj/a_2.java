package hj;

import kotlin.jvm.functions.Function0;

/** Kotlin's () -> R under the name the decompiled Java and the dialogs hold it by. */
public interface a_2 extends Function0<Object> {
}
