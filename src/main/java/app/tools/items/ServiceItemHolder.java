/*
 * Holds the views of one service tile: title, icon and badge are found lazily by ID through
 * LazyViewProperty delegates, and container is the item root stored by bindView. Each delegate is
 * read with the property reference at a fixed index of $$delegatedProperties, 0 title, 1 icon and
 * 2 badge, and ServiceEpoxyModel uses those same indexes.
 */
package app.tools.items;

import android.view.View;
import android.widget.TextView;

import intrinsics.KotlinIntrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

public final class ServiceItemHolder extends ViewBindingHolder {
    public static final KProperty[] $$delegatedProperties;
    public final LazyViewProperty badgeView$delegate;
    public final LazyViewProperty iconView$delegate;
    /**
     * Null until bindView(View) runs; ServiceEpoxyModel throws if it reads it before then.
     */
    public View container;
    /**
     * Initialised in its declaration, so it is created before the constructor body binds the icon
     * and badge.
     */
    public final LazyViewProperty titleView$delegate = bindView(R.id.tvServiceLabel);

    static {
        PropertyReference1Impl titleReference = new PropertyReference1Impl(ServiceItemHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        PropertyReference1Impl iconReference = new PropertyReference1Impl(ServiceItemHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0);
        PropertyReference1Impl badgeReference = new PropertyReference1Impl(ServiceItemHolder.class, "badge", "getBadge()Landroid/widget/TextView;", 0);
        $$delegatedProperties = new KProperty[]{titleReference, iconReference, badgeReference};
    }

    public ServiceItemHolder() {
        iconView$delegate = bindView(R.id.ivServiceIcon);
        badgeView$delegate = bindView(R.id.tvNewBadge);
    }

    @Override
    public final void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        this.view = itemView;
        this.container = itemView;
    }

    public final TextView getTitle() {
        return (TextView) this.titleView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
