/*
 * Describes one regular filter option in the menu's list and drives a FilterItemView. It holds the
 * item, thumbnail uri, selection and setting flags, and click listener. It creates the view in
 * code, then either copies every property onto the view in f or diffs against the previous model
 * in e, and has the view redraw itself in b. Equality and hashing cover every property, but the
 * listener only by whether it is null. Adding the model to a controller throws unless bit 0 of
 * assignedAttributes is set.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.w_2;

import java.util.BitSet;

import n0.b_2;

public final class FilterItemViewModel extends e0_2 implements k0_2 {
    /**
     * Sized for five properties, but only bit 0, read in c for the item, is checked, and no code
     * in this class sets it, so whoever assigns item must also set that bit.
     */
    public final BitSet assignedAttributes = new BitSet(5);
    /**
     * There is no default value, and FilterItemView.bind reads this item's titleRes when drawing
     * the title.
     */
    public FilterItem item;
    /**
     * Stays null until a thumbnail file exists, which makes the view show its spinner instead of
     * an image.
     */
    public Uri uri = null;
    public boolean itemSelected = false;
    public boolean shouldShowSetting = false;
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object obj, int i) {
        FilterItemView filterItemView = (FilterItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        // After the cast, the view redraws from the values that f or e stored on it, and its bind
        // also registers the listener.
        FilterItemView filterItemView = (FilterItemView) obj;
        u(i, "The model was changed during the bind call.");
        ((FilterItemView) filterItemView).bind();
    }

    @Override
    public final void c(w_2 controller) {
        controller.addInternal(this);
        d(controller);
        // Bit 0 tracks whether the item was set
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void e(e0_2 previousModel, Object obj) {
        FilterItemView filterItemView = (FilterItemView) obj;
        // A fresh view, or one last bound to a different model type, gets every property copied.
        if (!(previousModel instanceof FilterItemViewModel)) {
            filterItemView.setClickListener(this.clickListener);
            filterItemView.setItemSelected(this.itemSelected);
            filterItemView.setUri(this.uri);
            filterItemView.setShouldShowSetting(this.shouldShowSetting);
            filterItemView.setItem(this.item);
            return;
        }
        FilterItemViewModel filterItemViewModel = (FilterItemViewModel) previousModel;
        View.OnClickListener listener = this.clickListener;
        // Listener changes count only between null and non-null, matching equals, so a different
        // non-null listener is not pushed to the view.
        if ((listener == null) != (filterItemViewModel.clickListener == null)) {
            filterItemView.setClickListener(listener);
        }
        boolean selected = this.itemSelected;
        if (selected != filterItemViewModel.itemSelected) {
            filterItemView.setItemSelected(selected);
        }
        Uri uri = this.uri;
        // This is a null-aware uri comparison: a previous non-null uri followed by a new null one
        // sends null so the view shows its spinner again, while two equal uris send nothing.
        if (uri != null) {
            if (!uri.equals(filterItemViewModel.uri)) {
                filterItemView.setUri(this.uri);
            }
        } else if (filterItemViewModel.uri != null) {
            filterItemView.setUri(this.uri);
        }
        boolean showSetting = this.shouldShowSetting;
        if (showSetting != filterItemViewModel.shouldShowSetting) {
            filterItemView.setShouldShowSetting(showSetting);
        }
        FilterItem filterItem = this.item;
        FilterItem filterItem2 = filterItemViewModel.item;
        // The item is compared the same null-aware way; setItem is reached only when the two items
        // differ.
        if (filterItem != null) {
            if (filterItem.equals(filterItem2)) {
                return;
            }
        } else if (filterItem2 == null) {
            return;
        }
        filterItemView.setItem(this.item);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilterItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FilterItemViewModel filterItemViewModel = (FilterItemViewModel) obj;
        filterItemViewModel.getClass();
        FilterItem filterItem = this.item;
        // Each nullable field counts as equal when both sides are null or when equals returns
        // true.
        if (filterItem == null ? filterItemViewModel.item != null : !filterItem.equals(filterItemViewModel.item)) {
            return false;
        }
        Uri uri = this.uri;
        if (uri == null ? filterItemViewModel.uri != null : !uri.equals(filterItemViewModel.uri)) {
            return false;
        }
        return this.itemSelected == filterItemViewModel.itemSelected && this.shouldShowSetting == filterItemViewModel.shouldShowSetting && (this.clickListener == null) == (filterItemViewModel.clickListener == null);
    }

    @Override
    public final void f(Object obj) {
        FilterItemView filterItemView = (FilterItemView) obj;
        filterItemView.setClickListener(this.clickListener);
        filterItemView.setItemSelected(this.itemSelected);
        filterItemView.setUri(this.uri);
        filterItemView.setShouldShowSetting(this.shouldShowSetting);
        // The item is set last, whatever value it holds at that moment.
        filterItemView.setItem(this.item);
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        oh.d_2.n(context, "context");
        FilterItemView filterItemView = new FilterItemView(context, null);
        // -2 is WRAP_CONTENT; FilterItemView.bind replaces both sizes with fixed dimensions.
        filterItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return filterItemView;
    }

    @Override
    public final int hashCode() {
        int baseHash = b_2.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        FilterItem filterItem = this.item;
        // Item, uri, both flags and listener presence are folded in with multiplier 31, the same
        // fields equals compares, so equal models hash alike.
        int hash = (baseHash + (filterItem != null ? filterItem.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        return ((((((hash + (uri != null ? uri.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.shouldShowSetting ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int i) {
        return i;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final e0_2 l(long j) {
        super.l(j);
        return this;
    }

    /**
     * Only the view's stored listener is cleared; the OnClickListener registered by the last bind
     * stays on the view.
     */
    @Override
    public final void t(Object obj) {
        ((FilterItemView) obj).setClickListener(null);
    }

    public final String toString() {
        return "FilterItemViewModel_{item_FilterItem=" + this.item + ", uri_Uri=" + this.uri + ", itemSelected_Boolean=" + this.itemSelected + ", shouldShowSetting_Boolean=" + this.shouldShowSetting + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
