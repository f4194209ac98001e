package ij;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** Kotlin's reference to a mutable property (owner, name, JVM getter signature, flags). */
public class n_2 extends MutablePropertyReference1Impl {
    public n_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
