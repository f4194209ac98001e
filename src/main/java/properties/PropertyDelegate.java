package properties;

import reflect.Property;

/** A property delegate (Kotlin's ReadWriteProperty) as the decompiled controllers hold them. */
public abstract class PropertyDelegate {
    public abstract Object getValue(Object thisRef, Property property);

    public abstract void setValue(Object thisRef, Object value, Property property);
}
