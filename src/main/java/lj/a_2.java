package lj;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/** Kotlin's observable property delegate: c runs after each change of the value. */
public abstract class a_2 extends ObservableProperty<Boolean> {
    public a_2(Boolean initialValue) {
        super(initialValue);
    }

    @Override
    protected final void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
        c(property);
    }

    public abstract void c(KProperty property);
}
