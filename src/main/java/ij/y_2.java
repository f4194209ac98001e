package ij;

import kotlin.jvm.internal.ReflectionFactory;

/** Kotlin's ReflectionFactory under the name the decompiled Java uses. */
public class y_2 extends ReflectionFactory {
}
