package pj;

import kotlin.reflect.KProperty;

/** The delegated property whose value changed, as the app's observable delegates receive it. */
public final class PropertyReference {
    public final KProperty<?> property;

    public PropertyReference(KProperty<?> property) {
        this.property = property;
    }
}
