package lj;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import pj.PropertyReference;

/**
 * Kotlin's observable property delegate (an ObservableProperty, so also a ReadWriteProperty) under
 * the name the controllers type their delegates by: a reads the value (getValue), b writes it
 * (setValue) and then afterChange runs with the property written.
 *
 * <p>V is the value's type as Kotlin sees it (lj.a_2 fixes it to Boolean for Kotlin's "by"); the
 * controllers use it raw and store whatever they like.
 */
public abstract class c_2<V> extends ObservableProperty<V> {
    @SuppressWarnings("unchecked")
    protected c_2(Object initialValue) {
        super((V) initialValue);
    }

    public final Object a(Object thisRef, KProperty<?> property) {
        return getValue(thisRef, property);
    }

    @SuppressWarnings("unchecked")
    public final void b(Object thisRef, Object newValue, KProperty<?> property) {
        setValue(thisRef, property, (V) newValue);
    }

    @Override
    protected void afterChange(KProperty<?> property, V oldValue, V newValue) {
        afterChange(new PropertyReference(property));
    }

    /** Runs after each write, with the property written. */
    public abstract void afterChange(PropertyReference property);
}
