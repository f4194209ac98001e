/*
 * Holds the views of one tool cell: title, label and icon are looked up lazily through
 * LazyViewProperty delegates, and root is the item view stored by bindView. Each getter passes the
 * property reference at its own index of $$delegatedProperties, 0 title, 1 label and 2 icon, so
 * reordering that array must be mirrored in the getters.
 */
package app.tools.items;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.remove.R;

import intrinsics.KotlinIntrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

public final class ToolItemHolder extends ViewBindingHolder {
    public static final KProperty[] $$delegatedProperties;
    public final LazyViewProperty iconView$delegate;
    public final LazyViewProperty labelView$delegate;
    /**
     * Null until bindView(View) is called with the item view.
     */
    public View root;
    public final LazyViewProperty titleView$delegate = bindView(R.id.text);

    static {
        PropertyReference1Impl titleReference = new PropertyReference1Impl(ToolItemHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        PropertyReference1Impl labelReference = new PropertyReference1Impl(ToolItemHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0);
        PropertyReference1Impl iconReference = new PropertyReference1Impl(ToolItemHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0);
        $$delegatedProperties = new KProperty[]{titleReference, labelReference, iconReference};
    }

    public ToolItemHolder() {
        labelView$delegate = bindView(R.id.label);
        iconView$delegate = bindView(R.id.icon);
    }

    @Override
    public final void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        this.view = itemView;
        this.root = itemView;
    }

    public final View getContainer() {
        // Returns null if bindView has not run yet.
        return root;
    }

    public final TextView getTitleView() {
        return (TextView) titleView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final TextView getLabelView() {
        return (TextView) labelView$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final ImageView getIconView() {
        return (ImageView) iconView$delegate.getValue(this, $$delegatedProperties[2]);
    }
}
