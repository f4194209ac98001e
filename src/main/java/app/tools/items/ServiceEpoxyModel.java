/*
 * Epoxy list model for one service tile: it holds a service item, a display style and a click
 * listener, and bindModel copies them onto a ServiceItemHolder's views. Epoxy calls handlePreBind,
 * bind and handlePostBind in turn, and the two handle hooks throw if a field changed after the
 * model was added to a controller or during binding. equals and hashCode drive Epoxy's diffing, so
 * they must agree on which fields count. The style chooses between a horizontal two-line title
 * with the full name and a stacked one-line title with the short name.
 */
package app.tools.items;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import intrinsics.KotlinIntrinsics;

import tools.ToolItem;

import ixvelio.app.remove.R;

public class ServiceEpoxyModel extends EpoxyModelWithHolder<ServiceItemHolder> implements GeneratedModel<ServiceItemHolder> {
    /**
     * Set through setClickListener; equality only looks at whether it is null, not at which
     * listener it holds.
     */
    public View.OnClickListener clickListener;
    public ToolItem service;
    /**
     * A null style renders like SMALL, because bindModel only singles out MEDIUM.
     */
    public ServiceStyle style = ServiceStyle.SMALL;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ServiceItemHolder obj, int i) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
        // Compares the model against the state recorded when it was added; any field changed after
        // addTo makes this throw with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ServiceItemHolder obj, int i) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServiceEpoxyModel)) {
            return false;
        }
        // The base class compares the fields EpoxyModel holds itself, such as the id.
        if (!super.equals(obj)) {
            return false;
        }
        ServiceEpoxyModel serviceEpoxyModel = (ServiceEpoxyModel) obj;
        if (serviceEpoxyModel != null) {
            ToolItem service3 = this.service;
            if (service3 == null) {
                if (serviceEpoxyModel.service != null) {
                    return false;
                }
            } else if (!service3.equals(serviceEpoxyModel.service)) {
                return false;
            }
            ServiceStyle serviceStyle = this.style;
            if (serviceStyle == null) {
                if (serviceEpoxyModel.style != null) {
                    return false;
                }
            } else if (!serviceStyle.equals(serviceEpoxyModel.style)) {
                return false;
            }
            // Only the listener's null-ness counts: two models with different non-null listeners
            // are equal, so a new listener alone does not make Epoxy rebind the view.
            return (this.clickListener == null) == (serviceEpoxyModel.clickListener == null);
        }
        throw null;
    }

    @Override
    public final void bind(ServiceItemHolder obj) {
        bindModel((ServiceItemHolder) obj);
    }

    @Override
    public final int hashCode() {
        // Mixes in the same three fields as equals, with the listener reduced to 0 or 1, so equal
        // models keep equal hashes.
        int hashCode = super.hashCode() * 28629151;
        ToolItem service3 = this.service;
        int i = 0;
        int hashCode2 = (hashCode + (service3 != null ? service3.hashCode() : 0)) * 31;
        ServiceStyle serviceStyle = this.style;
        if (serviceStyle != null) {
            i = serviceStyle.hashCode();
        }
        return ((hashCode2 + i) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
    protected final int getDefaultLayout() {
        // bindModel casts this layout's root view to LinearLayout, so the root must be one.
        return R.layout.view_service;
    }

    @Override
    public final EpoxyModel<ServiceItemHolder> id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(ServiceItemHolder obj) {
        // Nothing is released here; each bindModel call resets every view property it touches, so
        // a recycled holder carries nothing over from the last model.
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
    }

    @Override
    public final String toString() {
        return "ServiceEpoxyModel_{service=" + this.service + ", style=" + this.style + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void bind(ServiceItemHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // The previous model is ignored, so a full bind runs even when only one field changed.
        bindModel((ServiceItemHolder) holder);
    }

    @Override
    protected final ServiceItemHolder createNewHolder(ViewParent parent) {
        // The new holder has no views yet; Epoxy hands it the item view through bindView(View),
        // which sets container.
        return new ServiceItemHolder();
    }

    /**
     * Requires service to be set, since getService throws otherwise. The badge is VISIBLE only for
     * the item whose id is "remove_object"; every other item gets INVISIBLE, which keeps its space
     * in the layout.
     */
    public final void bindModel(ServiceItemHolder serviceItemHolder) {
        KotlinIntrinsics.checkNotNullParameter(serviceItemHolder, "holder");
        View container = serviceItemHolder.container;
        if (container == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        // A null listener clears whatever listener a previous model left on this recycled view.
        container.setOnClickListener(this.clickListener);
        ((ImageView) serviceItemHolder.iconView$delegate.getValue(serviceItemHolder, ServiceItemHolder.$$delegatedProperties[1])).setImageResource(getService().iconRes);
        // MEDIUM shows the full title on up to two lines in a horizontal row (orientation 0); any
        // other style, null included, shows the short name on one line stacked vertically
        // (orientation 1).
        if (this.style == ServiceStyle.MEDIUM) {
            serviceItemHolder.getTitle().setText(getService().title);
            serviceItemHolder.getTitle().setTextAppearance(R.style.text_bold);
            serviceItemHolder.getTitle().setMaxLines(2);
            View mediumContainer = serviceItemHolder.container;
            if (mediumContainer == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            LinearLayout linearLayout = (LinearLayout) mediumContainer;
            linearLayout.setOrientation(0);
        } else {
            serviceItemHolder.getTitle().setTextAppearance(R.style.text_bold_small);
            serviceItemHolder.getTitle().setText(getService().shortName);
            serviceItemHolder.getTitle().setMaxLines(1);
            View smallContainer = serviceItemHolder.container;
            if (smallContainer == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            LinearLayout linearLayout2 = (LinearLayout) smallContainer;
            linearLayout2.setOrientation(1);
        }
        ((TextView) serviceItemHolder.badgeView$delegate.getValue(serviceItemHolder, ServiceItemHolder.$$delegatedProperties[2])).setVisibility(!KotlinIntrinsics.areEqual(getService().id, "remove_object") ? 4 : 0);
        // The title colour defaults to the brand colour; only the MORE item is shown in blue_500.
        int i = R.color.brand;
        if (KotlinIntrinsics.areEqual((Object) getService(), (Object) ToolItem.MORE)) {
            i = R.color.blue_500;
        }
        TextView titleView = serviceItemHolder.getTitle();
        View colorContainer = serviceItemHolder.container;
        if (colorContainer == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        Context context = colorContainer.getContext();
        // Setting the colour last matters: a text appearance set earlier can carry its own text
        // colour, which would otherwise win.
        titleView.setTextColor(ContextCompat.getColor(context, i));
    }

    public final void setClickListener(OnModelClickListener listener) {
        // Lets Epoxy report this change if the model was already added to a controller.
        onMutation();
        // The wrapper passes this model, the clicked view and its adapter position on to the
        // listener.
        this.clickListener = new WrappedEpoxyModelClickListener(listener);
    }

    /**
     * Throws an uninitialized-property error when service was never set; bindModel depends on this
     * check.
     */
    public final ToolItem getService() {
        ToolItem service3 = this.service;
        if (service3 != null) {
            return service3;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }
}
