package lj;

import kotlin.reflect.KProperty;
import pj.PropertyReference;

/**
 * Kotlin's observable property delegate under the name the controllers type their delegates by: a
 * reads the value, b writes it and then calls afterChange.
 */
public abstract class c_2 {
    private Object value;

    protected c_2(Object initialValue) {
        this.value = initialValue;
    }

    public final Object a(Object thisRef, KProperty<?> property) {
        return value;
    }

    public final void b(Object thisRef, Object newValue, KProperty<?> property) {
        value = newValue;
        afterChange(new PropertyReference(property));
    }

    public abstract void afterChange(PropertyReference property);
}
