package lj;

import kotlin.properties.ReadWriteProperty;

/** Kotlin's ReadWriteProperty: a reads the value (getValue), b writes it (setValue). */
public interface c_2 extends ReadWriteProperty<Object, Object> {
    default Object a(Object thisRef, pj.f_2 property) {
        return getValue(thisRef, property);
    }

    default void b(Object thisRef, Object value, pj.f_2 property) {
        setValue(thisRef, property, value);
    }
}
