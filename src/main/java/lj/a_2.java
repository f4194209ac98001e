package lj;

import kotlin.reflect.KProperty;
import pj.PropertyReference;

/**
 * Kotlin's observable property delegate of a Boolean (as Kotlin's "by" sees it; the decompiled Java
 * stores any value through a and b): after each write, c runs with the property written. A
 * subclass overrides c(KProperty), or c(pj.f_2) when its properties are made as pj.f_2 (n0.b_2.i,
 * ij.n_2).
 */
public abstract class a_2 extends c_2<Boolean> {
    public a_2(Object initialValue) {
        super(initialValue);
    }

    @Override
    public final void afterChange(PropertyReference property) {
        c((KProperty) property.property);
    }

    /** Runs after each change; by default hands a pj.f_2 property on to c(pj.f_2). */
    @SuppressWarnings("rawtypes")
    public void c(KProperty property) {
        if (property instanceof pj.f_2) {
            c((pj.f_2) property);
        }
    }

    /** Runs after each change of a property made as a pj.f_2; by default nothing. */
    public void c(pj.f_2 property) {
    }
}
