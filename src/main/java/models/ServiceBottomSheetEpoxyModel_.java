/*
 * Completes ServiceBottomSheetEpoxyModel as an Epoxy model: it supplies a new ToolItemHolder and
 * the bottom-sheet tile layout, defaults style to SMALL, and checks on each bind that the model
 * was not changed after being added. Equality and hash use only the base model's state, service
 * and style. So Epoxy diffing treats two tiles with the same tool and style as the same content.
 */
package models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.tools.items.BottomSheetStyle;
import app.tools.items.ServiceBottomSheetEpoxyModel;
import app.tools.items.ToolItemHolder;
import ixvelio.app.remove.R;

/** The model Epoxy's processor makes of ServiceBottomSheetEpoxyModel, written out. */
public class ServiceBottomSheetEpoxyModel_ extends ServiceBottomSheetEpoxyModel implements GeneratedModel<ToolItemHolder> {
    /** Not part of the model's identity (Epoxy's DoNotHash). */
    public ServiceBottomSheetClickListener onItemClick;

    public ServiceBottomSheetEpoxyModel_() {
        style = BottomSheetStyle.SMALL;
    }

    @Override
    protected ToolItemHolder createNewHolder(ViewParent parent) {
        return new ToolItemHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_service_bottom_sheet;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ToolItemHolder object, int position) {
        // Epoxy throws if the model's state changed after the model was added to the controller;
        // the post-bind check repeats this for changes made inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ToolItemHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ServiceBottomSheetEpoxyModel_) || !super.equals(o)) return false;
        ServiceBottomSheetEpoxyModel_ that = (ServiceBottomSheetEpoxyModel_) o;
        // service and style are compared by reference. onItemClick is left out, so a new listener
        // alone does not make Epoxy rebind.
        return service == that.service && style == that.style;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (service != null ? service.hashCode() : 0);
        // Standard 31-based combination, where a null field adds 0.
        return 31 * result + (style != null ? style.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ServiceBottomSheetEpoxyModel_{service=" + service + ", style=" + style + "}" + super.toString();
    }
}
