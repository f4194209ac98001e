/*
 * List model for the single picker entry, creating ColorPickerItemView instances in code rather
 * than from a layout resource. Its one property, clickListener, is copied onto the view's staged
 * field by f and e. b then installs that staged value as the view's real click handler, and t
 * clears only the staged field. equals and hashCode look at whether a listener is present, not at
 * which listener it is.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import intrinsics.KotlinIntrinsics;

import outline.Outlines;

public final class TextAddColorItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object item, int position) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object obj) {
        u(position, "The model was changed during the bind call.");
        ColorPickerItemView itemView = (ColorPickerItemView) obj;
        // Reads back the listener that f or e stored on the view and makes it the real click
        // handler.
        itemView.setOnClickListener(itemView.getClickListener());
    }

    @Override
    public final void c(EpoxyController modelCollector) {
        super.c(modelCollector);
        d(modelCollector);
    }

    @Override
    public final void e(EpoxyModel previousModel, Object obj) {
        ColorPickerItemView itemView = (ColorPickerItemView) obj;
        // With no model of this type to compare against, the listener is written unconditionally.
        if (!(previousModel instanceof TextAddColorItemViewModel)) {
            itemView.setClickListener(this.clickListener);
            return;
        }
        TextAddColorItemViewModel that = (TextAddColorItemViewModel) previousModel;
        // Only a change in null-ness triggers an update: replacing non-null listener A with a
        // different non-null B leaves A on the view.
        boolean needsUpdate = (this.clickListener == null) != (that.clickListener == null);
        if (needsUpdate) {
            itemView.setClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextAddColorItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TextAddColorItemViewModel that = (TextAddColorItemViewModel) other;
        that.getClass();
        // Two models that both hold listeners compare equal here whatever those listeners are,
        // matching hashCode.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void f(Object obj) {
        ((ColorPickerItemView) obj).setClickListener(this.clickListener);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        ColorPickerItemView view = new ColorPickerItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final int i() {
        // Views for this model come only from h, so a layout resource id is refused.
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
    public final int hashCode() {
        int hashCode = super.hashCode();
        // Adds 1 when a listener is set and 0 otherwise, keeping hashCode consistent with the
        // presence-only equals.
        return Outlines.hashChain(hashCode, 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears only the staged clickListener field; the handler that b installed with
     * setOnClickListener stays on the view.
     */
    @Override
    public final void t(Object obj) {
        ((ColorPickerItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "TextAddColorItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
