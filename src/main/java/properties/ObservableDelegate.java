package properties;

import reflect.Property;

/** Kotlin's Delegates.observable: keeps the value and runs afterChange after each write. */
public abstract class ObservableDelegate extends PropertyDelegate {
    private Object value;

    public ObservableDelegate(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public Object getValue(Object thisRef, Property property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, Object value, Property property) {
        this.value = value;
        afterChange(property);
    }

    public abstract void afterChange(Property property);
}
