package properties;

import reflect.KProperty;

/** Kotlin's observable property delegate: after each write, onPropertyChanged runs. */
public abstract class ObservableDelegate extends lj.c_2 implements ReadWriteDelegate {
    protected ObservableDelegate(Object initialValue) {
        super(initialValue);
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return a(thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, Object value, KProperty property) {
        b(thisRef, value, property);
    }

    @Override
    public final void afterChange(pj.PropertyReference property) {
        onPropertyChanged((KProperty) property.property);
    }

    public abstract void onPropertyChanged(KProperty property);
}
