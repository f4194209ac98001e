package properties;

import reflect.KProperty;

/** A read-write property delegate as the text menu's controllers call it (value before property). */
public interface ReadWriteDelegate {
    Object getValue(Object thisRef, KProperty property);

    void setValue(Object thisRef, Object value, KProperty property);
}
