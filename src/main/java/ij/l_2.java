package ij;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda (a function object of the given arity) under the name the decompiled code uses. */
public abstract class l_2 extends Lambda<Object> {
    protected l_2(int arity) {
        super(arity);
    }
}
