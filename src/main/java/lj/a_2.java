package lj;

import kotlin.reflect.KProperty;
import pj.PropertyReference;

/**
 * Kotlin's observable property delegate of a Boolean (as Kotlin's "by" sees it; the decompiled Java
 * stores any value through a and b): after each write, c runs with the property written. A
 * subclass overrides c(KProperty).
 */
public abstract class a_2 extends c_2<Boolean> {
    public a_2(Object initialValue) {
        super(initialValue);
    }

    @Override
    public final void afterChange(PropertyReference property) {
        c((KProperty) property.property);
    }

    /** Runs after each change, with the property written; by default nothing. */
    @SuppressWarnings("rawtypes")
    public void c(KProperty property) {
    }
}
