package hj;

import kotlin.jvm.functions.Function0;

/** A callback without arguments (Kotlin's () -> R) under the name the dialogs hold it by. */
public interface a_2<R> extends Function0<R> {
}
