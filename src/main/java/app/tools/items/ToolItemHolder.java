package app.tools.items;

import android.view.View;

import com.applovin.sdk.R;

import intrinsics.KotlinIntrinsics;

import properties.DelegatedProperty;

import propertyrefs.PropertyGetterReference;
import propertyrefs.ReferenceFactory;
import propertyrefs.ReflectionRegistry;

import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

/**
 * Holder for a tool cell; its title, label and icon views are looked up lazily by id on first
 * access.
 */
public final class ToolItemHolder extends ViewBindingHolder {
    public static final DelegatedProperty[] $$delegatedProperties;
    public final LazyViewProperty iconView$delegate;
    public final LazyViewProperty labelView$delegate;
    public View root;
    public final LazyViewProperty titleView$delegate = bindView(R.id_2.text);

    static {
        PropertyGetterReference titleReference = new PropertyGetterReference(ToolItemHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        ReferenceFactory reflectionFactory = ReflectionRegistry.factory;
        reflectionFactory.getClass();
        PropertyGetterReference labelReference = new PropertyGetterReference(ToolItemHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0);
        reflectionFactory.getClass();
        PropertyGetterReference iconReference = new PropertyGetterReference(ToolItemHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0);
        reflectionFactory.getClass();
        // Array order is the lookup index: 0 is title, 1 is label, 2 is icon. Reordering it breaks
        // any getter that reads by position.
        $$delegatedProperties = new DelegatedProperty[]{titleReference, labelReference, iconReference};
    }

    public ToolItemHolder() {
        labelView$delegate = bindView(ixvelio.app.remove.R.id_2.label);
        iconView$delegate = bindView(R.id_2.icon);
    }

    @Override
    public final void a(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        // itemView is stored both as the base view and as root; root stays null until this runs.
        this.view = itemView;
        this.root = itemView;
    }
}
