package lj;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/** Kotlin's ObservableProperty: after each write, c runs with the property written. */
public abstract class a_2 extends ObservableProperty<Object> implements c_2 {
    public a_2(Object initialValue) {
        super(initialValue);
    }

    @Override
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        c((pj.f_2) property);
    }

    public abstract void c(pj.f_2 property);
}
