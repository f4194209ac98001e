package pj;

import kotlin.reflect.KProperty;

/** Kotlin's KProperty under the name the decompiled Java uses. */
public interface f_2 extends KProperty {
}
