package properties;

import reflect.KProperty;
import reflect.Property;

/**
 * Kotlin's Delegates.observable for the controllers' properties: keeps the value and, after each
 * write, runs the hook the subclass overrides (afterChange for the navigation controller's
 * Property, onPropertyChanged for the text menu's KProperty).
 */
public abstract class ObservableDelegate extends PropertyDelegate implements ReadWriteDelegate {
    private Object value;

    protected ObservableDelegate(Object initialValue) {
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

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, Object value, KProperty property) {
        this.value = value;
        onPropertyChanged(property);
    }

    /** Runs after a write through a Property; subclasses that are written that way override it. */
    public void afterChange(Property property) {
    }

    /** Runs after a write through a KProperty; subclasses that are written that way override it. */
    public void onPropertyChanged(KProperty property) {
    }
}
