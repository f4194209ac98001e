package app.tools.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import colorsupport.ColorHelper;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.d1_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.f0_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import contextsupport.ContextHelper;

import hashing.HashHelper;

import intrinsics.KotlinIntrinsics;

import services.Service2;

import ixvelio.app.remove.R;

/**
 * Epoxy model for one service tile, styled as SMALL by default or as MEDIUM.
 */
public final class ServiceEpoxyModel extends f0_2 implements k0_2 {
    public View.OnClickListener clickListener;
    public Service2 service;
    public ServiceStyle style = ServiceStyle.SMALL;

    @Override
    public final void a(Object obj, int i) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
        u(i, "The model was changed during the bind call.");
    }

    @Override
    public final void c(w_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        // The click listener is compared only by presence, so replacing one non-null listener with
        // another doesn't count as a model change.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServiceEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ServiceEpoxyModel serviceEpoxyModel = (ServiceEpoxyModel) obj;
        if (serviceEpoxyModel != null) {
            Service2 service3 = this.service;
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
            return (this.clickListener == null) == (serviceEpoxyModel.clickListener == null);
        }
        // Unreachable, because the cast object passed the instanceof check and so is non-null.
        throw null;
    }

    @Override
    public final void f(Object obj) {
        bindModel((ServiceItemHolder) obj);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashHelper.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Service2 service3 = this.service;
        int i = 0;
        int hashCode2 = (hashCode + (service3 != null ? service3.hashCode() : 0)) * 31;
        ServiceStyle serviceStyle = this.style;
        if (serviceStyle != null) {
            i = serviceStyle.hashCode();
        }
        // Mirrors equals: the listener contributes only 0 or 1, keeping equal models' hashes
        // equal.
        return ((hashCode2 + i) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
    public final int i() {
        return R.layout.view_service;
    }

    @Override
    public final e0_2 l(long j) {
        super.l(j);
        return this;
    }

    @Override
    public final void t(Object obj) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) obj;
    }

    @Override
    public final String toString() {
        return "ServiceEpoxyModel_{service=" + this.service + ", style=" + this.style + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void v(a0_2 holder) {
        bindModel((ServiceItemHolder) holder);
    }

    @Override
    public final a0_2 w() {
        return new ServiceItemHolder();
    }

    /**
     * Requires a() to have set container and service to be assigned; otherwise it throws an
     * uninitialized-property exception. The badge shows only for id "remove_object"; other
     * services get INVISIBLE (4), which keeps the badge's space in the layout.
     */
    public final void bindModel(ServiceItemHolder serviceItemHolder) {
        KotlinIntrinsics.checkNotNullParameter(serviceItemHolder, "holder");
        View container = serviceItemHolder.container;
        if (container == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        container.setOnClickListener(this.clickListener);
        ((ImageView) serviceItemHolder.iconView$delegate.getValue(serviceItemHolder, ServiceItemHolder.$$delegatedProperties[1])).setImageResource(getService().iconRes);
        // MEDIUM shows the full name on up to 2 lines in a horizontal row (0); other styles show
        // the short name on 1 line stacked vertically (1).
        if (this.style == ServiceStyle.MEDIUM) {
            serviceItemHolder.getTitle().setText(getService().name);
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
        // Color is set after setTextAppearance, because a text appearance can replace the text
        // color.
        int i = R.color.brand;
        // Only the HIGHLIGHTED service gets the blue title; all others use the brand color.
        if (KotlinIntrinsics.areEqual((Object) getService(), (Object) Service2.HIGHLIGHTED)) {
            i = R.color.blue_500;
        }
        TextView titleView = serviceItemHolder.getTitle();
        View colorContainer = serviceItemHolder.container;
        if (colorContainer == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        Context context = colorContainer.getContext();
        Object lock = ContextHelper.lock;
        titleView.setTextColor(ColorHelper.getColor(context, i));
    }

    public final void setClickListener(w0_2 listener) {
        q();
        this.clickListener = new d1_2(listener);
    }

    /**
     * Throws if the model is bound before a service is assigned.
     */
    public final Service2 getService() {
        Service2 service3 = this.service;
        if (service3 != null) {
            return service3;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }
}
