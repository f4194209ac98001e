/*
 * The lookup function behind each LazyViewProperty: given the holder and the property, it finds
 * the child with the fixed view id inside the holder's bound view and returns it. It fails instead
 * of returning null, so a cached value is always a real view.
 */
package ixvelio.app.remove.util;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import intrinsics.KotlinIntrinsics;

import kotlin.reflect.KProperty;

public final class ViewIdFinder extends Lambda implements Function2 {
    public final int $viewId;

    public ViewIdFinder(int viewId) {
        super(2);
        this.$viewId = viewId;
    }

    @Override
    public final Object invoke(Object thisRef, Object property) {
        ViewBindingHolder holder = (ViewBindingHolder) thisRef;
        KProperty prop = (KProperty) property;
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        KotlinIntrinsics.checkNotNullParameter(prop, "prop");
        View view = holder.view;
        // A holder read before bindView(View) has no view; that case goes to
        // throwUninitializedPropertyAccessException under the name "view", and throw null ends the
        // method if the helper returns.
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        int viewId = this.$viewId;
        View findViewById = view.findViewById(viewId);
        if (findViewById != null) {
            return findViewById;
        }
        // Example: id 42 for a property named title gives "View ID 42 for 'title' not found."; the
        // property name is used only in this message.
        String message = "View ID " + viewId + " for '" + prop.getName() + "' not found.";
        throw new IllegalStateException(message);
    }
}
