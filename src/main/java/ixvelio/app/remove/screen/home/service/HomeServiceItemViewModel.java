/*
 * Describes a header row for the Epoxy list. The controller sets item and bit 0 of setProperties
 * before adding the model. bind stores the item on the HomeServiceItemView, and handlePostBind
 * reads it back to fill the title and badge. equals and hashCode depend on the item and the base
 * model, so Epoxy rebinds the row when its item stops being equal.
 */
package ixvelio.app.remove.screen.home.service;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import kotlin.text.StringsKt;

import com.airbnb.epoxy.EpoxyViewHolder;

import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;

import xl.HomeServiceItemBinding;

public final class HomeServiceItemViewModel extends EpoxyModel implements GeneratedModel {

    public final BitSet setProperties = new BitSet(1);

    public HomeServiceItem item;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        HomeServiceItemView homeServiceItemView = (HomeServiceItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind has set the item, so getItem does not throw here; the text is refreshed
        // on every bind, whether or not the item changed.
        HomeServiceItemBinding binding = homeServiceItemView.binding;
        ((TextView) binding.b).setText(homeServiceItemView.getItem().getTitle());
        TextView tvBadge = (TextView) binding.c;
        tvBadge.setText(homeServiceItemView.getItem().getBadge());
        String badge = homeServiceItemView.getItem().getBadge();
        // A blank badge, such as an empty string or only spaces, gives 8 (GONE) and takes no
        // space; any other badge gives 0 (VISIBLE).
        tvBadge.setVisibility(StringsKt.isBlank(badge) ? 8 : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Fails while models are built if the controller added the model without setting an item.
        if (!setProperties.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        HomeServiceItemView homeServiceItemView = (HomeServiceItemView) obj;
        // Without a previous model of this type, the item is always set. Otherwise it is replaced
        // only when the two items differ by equals, with null matching only null.
        if (!(previousModel instanceof HomeServiceItemViewModel)) {
            homeServiceItemView.setItem(item);
            return;
        }
        HomeServiceItemViewModel that = (HomeServiceItemViewModel) previousModel;
        HomeServiceItem item = this.item;
        HomeServiceItem item2 = that.item;
        boolean changed = item != null ? !item.equals(item2) : item2 != null;
        if (changed) {
            homeServiceItemView.setItem(this.item);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeServiceItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomeServiceItemViewModel homeServiceItemViewModel = (HomeServiceItemViewModel) obj;
        HomeServiceItem item1 = this.item;
        HomeServiceItem item2 = homeServiceItemViewModel.item;
        boolean changed = item1 != null ? !item1.equals(item2) : item2 != null;
        if (changed) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(Object obj) {
        ((HomeServiceItemView) obj).setItem(item);
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Fails at once with a named parameter error if the parent's context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        HomeServiceItemView v = new HomeServiceItemView(context, null);
        // Full width, with the height wrapping the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public int hashCode() {
        // The base hash is scaled by a fixed multiplier and the item's hash is added, or 0 for a
        // null item; this stays consistent with equals, which compares the same item.
        int super_hashCode = super.hashCode() * 28629151;
        if (item == null) {
            return super_hashCode + 0;
        }
        return super_hashCode + item.hashCode();
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans all columns, so the header takes a full row in a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object obj) {
    }

    @Override
    public String toString() {
        return "HomeServiceItemViewModel_{item_HomeServiceItem=" + (Object) item + "}" + super.toString();
    }
}
