/*
 * Base Epoxy holder that keeps the bound item view, so properties made by bindView(int) can look
 * up children inside it lazily.
 */
package ixvelio.app.remove.util;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import intrinsics.KotlinIntrinsics;

public abstract class ViewBindingHolder extends EpoxyHolder {
    public View view;

    /**
     * Each call makes its own LazyViewProperty, so each delegated property caches its own view.
     */
    public static LazyViewProperty bindView(int viewId) {
        return new LazyViewProperty(new ViewIdFinder(viewId));
    }

    /** bindView(viewId) under the other name the picker's holders use. */
    public static LazyViewProperty bindViewById(int viewId) {
        return bindView(viewId);
    }

    @Override
    public void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        // Must run before any delegated view is read; ViewIdFinder cannot look up anything while
        // view is unset.
        this.view = itemView;
    }
}
