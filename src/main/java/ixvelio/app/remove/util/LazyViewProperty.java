package ixvelio.app.remove.util;

import functions.BrushChangeListener;

import intrinsics.KotlinIntrinsics;

import lazyinit.UninitializedValue;

import properties.PropertyDelegate;

import reflect.Property;

/**
 * Property delegate that calls viewFinder once and caches its result.
 */
public final class LazyViewProperty implements PropertyDelegate {
    public final BrushChangeListener viewFinder;
    /**
     * The sentinel marks the value as not yet looked up, which is different from any value the
     * finder returns.
     */
    public Object value = UninitializedValue.INSTANCE;

    public LazyViewProperty(ViewIdFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    @Override
    public final Object getValue(Object thisRef, Property property) {
        ViewBindingHolder holder = (ViewBindingHolder) thisRef;
        KotlinIntrinsics.checkNotNullParameter(holder, "thisRef");
        KotlinIntrinsics.checkNotNullParameter(property, "property");
        // The view is looked up once, on first access
        if (KotlinIntrinsics.areEqual(this.value, UninitializedValue.INSTANCE)) {
            // Once stored, this value is returned for every later thisRef as well.
            this.value = this.viewFinder.invoke(holder, property);
        }
        return this.value;
    }
}
