package ij;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base (the arity of the function) under the name the decompiled Java uses. */
public abstract class l_2 extends Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}
