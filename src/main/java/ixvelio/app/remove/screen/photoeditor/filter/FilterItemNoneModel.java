/*
 * Describes the "none" entry of the filter menu as a list model whose only property is a click
 * listener. It creates a FilterItemNoneView in code and copies the listener onto the view, either
 * in full or by diffing against the previous model. When bound, it sizes the view and registers
 * the listener; when released, it clears the stored listener. Equality and hashing look only at
 * whether a listener is present, not at which one, so swapping one listener for another does not
 * count as a change.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.w_2;

import n0.b_2;
import ixvelio.app.remove.R;

public final class FilterItemNoneModel extends e0_2 implements k0_2 {
    /**
     * Null until the menu-building code assigns it; only whether it is null matters to equals,
     * hashCode and the diff in e.
     */
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object obj, int i) {
        FilterItemNoneView filterItemNoneView = (FilterItemNoneView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object view) {
        FilterItemNoneView filterItemNoneView = (FilterItemNoneView) view;
        u(i, "The model was changed during the bind call.");
        FilterItemNoneView filterItemNoneView2 = (FilterItemNoneView) filterItemNoneView;
        ViewGroup.LayoutParams layoutParams = filterItemNoneView2.getLayoutParams();
        // Fixed sizes from dimension resources replace the wrap-content params set in h, so the
        // none entry gets the same size FilterItemView.bind gives regular options.
        layoutParams.width = filterItemNoneView2.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = filterItemNoneView2.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        // This reads the listener from the view's own field rather than from this model, so it
        // registers whatever f or e last stored on the view.
        filterItemNoneView2.setOnClickListener(filterItemNoneView2.clickListener);
    }

    @Override
    public final void c(w_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(e0_2 previousModel, Object obj) {
        FilterItemNoneView filterItemNoneView = (FilterItemNoneView) obj;
        // With no previous model of this type there is nothing to diff against, so the listener is
        // copied without comparison.
        if (!(previousModel instanceof FilterItemNoneModel)) {
            filterItemNoneView.setClickListener(this.clickListener);
            return;
        }
        FilterItemNoneModel filterItemNoneModel = (FilterItemNoneModel) previousModel;
        View.OnClickListener listener = this.clickListener;
        // Only a change between null and non-null reaches the view; replacing one non-null
        // listener with another leaves the view's stored listener as it was.
        if ((listener == null) != (filterItemNoneModel.clickListener == null)) {
            filterItemNoneView.setClickListener(listener);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilterItemNoneModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FilterItemNoneModel filterItemNoneModel = (FilterItemNoneModel) obj;
        filterItemNoneModel.getClass();
        return (this.clickListener == null) == (filterItemNoneModel.clickListener == null);
    }

    @Override
    public final void f(Object obj) {
        ((FilterItemNoneView) obj).setClickListener(this.clickListener);
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        oh.d_2.n(context, "context");
        FilterItemNoneView filterItemNoneView = new FilterItemNoneView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both dimensions; b later overwrites width
        // and height with fixed sizes.
        filterItemNoneView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return filterItemNoneView;
    }

    @Override
    public final int hashCode() {
        // The listener adds 1 when set and 0 otherwise, matching equals, which compares only
        // listener presence.
        return b_2.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int i() {
        // The view is built in code by h, so there is no layout resource to report.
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
     * Only the view's stored field is cleared; the OnClickListener that b registered with
     * setOnClickListener stays on the view.
     */
    @Override
    public final void t(Object obj) {
        ((FilterItemNoneView) obj).setClickListener(null);
    }

    public final String toString() {
        return "FilterItemNoneViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
