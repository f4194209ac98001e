package app.tools.items;

import android.view.View;
import android.widget.TextView;

import intrinsics.KotlinIntrinsics;

import properties.DelegatedProperty;

import propertyrefs.PropertyGetterReference;
import propertyrefs.ReferenceFactory;
import propertyrefs.ReflectionRegistry;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

/**
 * Holder for a service tile with title, icon and "new" badge views bound lazily by id.
 */
public final class ServiceItemHolder extends ViewBindingHolder {
    public static final DelegatedProperty[] $$delegatedProperties;
    public final LazyViewProperty badgeView$delegate;
    public final LazyViewProperty iconView$delegate;
    public View container;
    public final LazyViewProperty titleView$delegate = bindView(R.id_2.tvServiceLabel);

    static {
        PropertyGetterReference titleReference = new PropertyGetterReference(ServiceItemHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        ReferenceFactory reflectionFactory = ReflectionRegistry.factory;
        reflectionFactory.getClass();
        PropertyGetterReference iconReference = new PropertyGetterReference(ServiceItemHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0);
        reflectionFactory.getClass();
        PropertyGetterReference badgeReference = new PropertyGetterReference(ServiceItemHolder.class, "badge", "getBadge()Landroid/widget/TextView;", 0);
        reflectionFactory.getClass();
        // Order here is relied on by index: 0 title, 1 icon, 2 badge. ServiceEpoxyModel reads
        // entries 1 and 2 directly.
        $$delegatedProperties = new DelegatedProperty[]{titleReference, iconReference, badgeReference};
    }

    public ServiceItemHolder() {
        iconView$delegate = bindView(R.id_2.ivServiceIcon);
        badgeView$delegate = bindView(R.id_2.tvNewBadge);
    }

    @Override
    public final void a(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        this.view = itemView;
        // container stays null until this runs, and bindModel throws if it binds before that.
        this.container = itemView;
    }

    public final TextView getTitle() {
        return (TextView) this.titleView$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
