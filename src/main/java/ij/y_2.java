package ij;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Kotlin's ReflectionFactory under the name the generated controllers and the decompiled Java reach
 * it by. Its mutableProperty1 (inherited) hands back the reference it is given, so a reference made
 * as an ij.n_2 stays an ij.n_2.
 */
public class y_2 extends ReflectionFactory {
}
