/*
 * Delegated read-only property that runs viewFinder on the first getValue and returns the cached
 * result afterwards; ViewBindingHolder.bindView creates it with a ViewIdFinder.
 */
package ixvelio.app.remove.util;

import kotlin.jvm.functions.Function2;

import intrinsics.KotlinIntrinsics;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LazyViewProperty implements ReadOnlyProperty {
    /**
     * A private sentinel marks "not yet looked up", distinct from any value the finder can return.
     */
    private static final Object UNINITIALIZED = new Object();
    public final Function2 viewFinder;
    public Object value = UNINITIALIZED;

    public LazyViewProperty(ViewIdFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        ViewBindingHolder holder = (ViewBindingHolder) thisRef;
        KotlinIntrinsics.checkNotNullParameter(holder, "thisRef");
        KotlinIntrinsics.checkNotNullParameter(property, "property");
        // The view is looked up once, on first access
        if (KotlinIntrinsics.areEqual(this.value, UNINITIALIZED)) {
            // If the finder throws, value stays the sentinel and the next access tries the lookup
            // again.
            this.value = this.viewFinder.invoke(holder, property);
        }
        return this.value;
    }
}
