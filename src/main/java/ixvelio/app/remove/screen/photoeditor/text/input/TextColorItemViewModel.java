/*
 * List model for one color swatch, creating TextColorItemView instances in code. f writes color,
 * itemSelected and clickListener onto the view, while e writes only the ones that differ from a
 * previous model of the same type. b then reads them back from the view to paint the swatch,
 * toggle both selection backgrounds and install the click handler. assignedFields records required
 * values, and c rejects a model whose color was never assigned.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.EditorTextColorItemViewBinding;

import java.util.BitSet;

import intrinsics.KotlinIntrinsics;

import outline.Outlines;

import ixvelio.app.remove.R;

public final class TextColorItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {
    /**
     * Required; the controller sets it together with bit 0 of assignedFields.
     */
    public String color;
    public boolean itemSelected = false;
    public WrappedEpoxyModelClickListener clickListener = null;
    /**
     * Bit 0 marks color as assigned, and c checks only that bit.
     */
    public final BitSet assignedFields = new BitSet(3);

    @Override
    public final void a(Object item, int position) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object item) {
        u(position, "The model was changed during the bind call.");
        TextColorItemView itemView = (TextColorItemView) item;
        EditorTextColorItemViewBinding binding = itemView.binding;

        ShapeableImageView imageView = binding.imageView;
        // The color comes from the view, not from this model, so f or e must have written it
        // first; getColor throws if it was never set.
        String colorValue = itemView.getColor();
        int colorInt = 0;
        try {
            // A failed parse leaves colorInt at 0, the same value "#00000000" yields. "#FF0000"
            // gives 0xFFFF0000 and is painted as a solid background.
            colorInt = Color.parseColor(colorValue);
        } catch (Exception ignored) {
        }

        // An unparsable or fully transparent color shows the transparency pattern.
        if (colorInt == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            imageView.setBackgroundColor(colorInt);
        }

        View selectedBg1 = binding.selectedBg1;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg1, "selectedBg1");
        // Both backgrounds follow the view's itemSelected flag; View.GONE also removes them from
        // layout.
        selectedBg1.setVisibility(itemView.itemSelected ? View.VISIBLE : View.GONE);

        View selectedBg2 = binding.selectedBg2;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg2, "selectedBg2");
        selectedBg2.setVisibility(itemView.itemSelected ? View.VISIBLE : View.GONE);

        // The staged listener becomes the real click handler; t later clears only the staged
        // field.
        itemView.setOnClickListener(itemView.getClickListener());
    }

    @Override
    public final void c(EpoxyController modelCollector) {
        super.c(modelCollector);
        d(modelCollector);
        BitSet bitSet = this.assignedFields;
        // Checked after super.c and d, so a model the controller never gave a color fails here.
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }
    }

    @Override
    public final void e(EpoxyModel item, Object currentView) {
        TextColorItemView itemView = (TextColorItemView) currentView;
        // Without a comparable previous model, all three values are written.
        if (!(item instanceof TextColorItemViewModel)) {
            itemView.setColor(this.color);
            itemView.setClickListener(this.clickListener);
            itemView.setItemSelected(this.itemSelected);
            return;
        }
        TextColorItemViewModel that = (TextColorItemViewModel) item;
        boolean needsColorUpdate;
        // Null-safe comparison: update when exactly one color is null, or when both are set but
        // not equal.
        if (this.color != null) {
            needsColorUpdate = !this.color.equals(that.color);
        } else {
            needsColorUpdate = that.color != null;
        }
        if (needsColorUpdate) {
            itemView.setColor(this.color);
        }
        // Listeners are compared by presence only, so replacing one non-null listener with another
        // leaves the old one on the view.
        boolean needsUpdate = (this.clickListener == null) != (that.clickListener == null);
        if (needsUpdate) {
            itemView.setClickListener(this.clickListener);
        }
        boolean itemSelectedChanged = this.itemSelected;
        if (itemSelectedChanged != that.itemSelected) {
            itemView.setItemSelected(itemSelectedChanged);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextColorItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TextColorItemViewModel that = (TextColorItemViewModel) other;
        that.getClass();
        // color and itemSelected are compared by value, the listener only by whether it is
        // present.
        if (this.color != null) {
            if (!this.color.equals(that.color)) {
                return false;
            }
        } else if (that.color != null) {
            return false;
        }
        if (this.itemSelected != that.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void f(Object obj) {
        TextColorItemView itemView = (TextColorItemView) obj;
        itemView.setColor(this.color);
        itemView.setClickListener(this.clickListener);
        itemView.setItemSelected(this.itemSelected);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        TextColorItemView view = new TextColorItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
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
        int result = Outlines.hashChain(hashCode, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Folds in color, itemSelected and listener presence in the same order as equals,
        // multiplying by 31 between them. A selected model therefore hashes 31 higher than an
        // otherwise identical unselected one.
        return ((((result + (this.color != null ? this.color.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears only the staged listener; the click handler set in b stays on the view.
     */
    @Override
    public final void t(Object obj) {
        ((TextColorItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "TextColorItemViewModel_{color_String=" + this.color + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
