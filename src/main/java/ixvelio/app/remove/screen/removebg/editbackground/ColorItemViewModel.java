/*
 * Describes one colour cell for a list controller: it holds the colour string, ColorBackground,
 * selected flag and click listener, and copies them onto a ColorItemView. f copies every field and
 * e copies only what differs from a previous model; b then paints from the view's own fields, so a
 * copy must come before b or getColor throws. Equality and hashing cover all four fields plus the
 * base model, but they treat the listener only as present or absent.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import bindings.ItemBinding;
import hashing.HashHelper;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;

public final class ColorItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {
    public String color;
    public ColorBackground colorType;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;
    /**
     * Bit 0 records that a colour was given and bit 1 that a colour type was given; c throws
     * unless both bits are set.
     */
    public final BitSet setFlags = new BitSet(4);

    @Override
    public final void a(Object obj, int i) {
        ColorItemView colorItemView = (ColorItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * Parses the view's colour. A string that Color.parseColor rejects leaves parsedColor at 0,
     * and so does a fully transparent colour such as "#00000000"; both cases show the
     * transparent-circle drawable. "#FF0000" parses to a non-zero int and becomes the background
     * colour. The two highlight views are VISIBLE (0) when the item is selected and GONE (8)
     * otherwise, and the stored click listener is attached last.
     */
    @Override
    public final void b(int i, Object obj) {
        ColorItemView colorItemView = (ColorItemView) obj;
        u(i, "The model was changed during the bind call.");
        ItemBinding binding = colorItemView.binding;
        ShapeableImageView imageView = binding.imageView;
        String color = colorItemView.getColor();
        int parsedColor = 0;
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception e) {
            // an unparsable color is shown as transparent
        }
        if (parsedColor == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            imageView.setBackgroundColor(parsedColor);
        }
        View selectedBg1 = binding.selectedBg1;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg1, "selectedBg1");
        selectedBg1.setVisibility(colorItemView.itemSelected ? 0 : 8);
        View selectedBg2 = binding.selectedBg2;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg2, "selectedBg2");
        selectedBg2.setVisibility(!colorItemView.itemSelected ? 8 : 0);
        colorItemView.setOnClickListener(colorItemView.clickListener);
    }

    /**
     * Adds the model to the controller and calls d. It then checks bit 0 before bit 1 of setFlags,
     * so the IllegalStateException names the first missing value.
     */
    @Override
    public final void c(com.airbnb.epoxy.w_2 controller) {
        controller.addInternal(this);
        d(controller);
        BitSet bitSet = this.setFlags;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    /**
     * When the previous model is of another type, every field is copied. Otherwise colour and
     * colour type are copied only when equals finds a difference, and the selected flag only when
     * it flips. The listener is copied only when one side is null and the other is not, so a
     * non-null listener followed by another non-null one is not copied here.
     */
    @Override
    public final void e(com.airbnb.epoxy.e0_2 previousModel, Object obj) {
        ColorItemView colorItemView = (ColorItemView) obj;
        if (!(previousModel instanceof ColorItemViewModel)) {
            colorItemView.setColor(this.color);
            colorItemView.setClickListener(this.clickListener);
            colorItemView.setItemSelected(this.itemSelected);
            colorItemView.setColorType(this.colorType);
            return;
        }
        ColorItemViewModel colorItemViewModel = (ColorItemViewModel) previousModel;
        String str = this.color;
        if (str != null ? !str.equals(colorItemViewModel.color) : colorItemViewModel.color != null) {
            colorItemView.setColor(str);
        }
        View.OnClickListener listener = this.clickListener;
        if ((listener == null) != (colorItemViewModel.clickListener == null)) {
            colorItemView.setClickListener(listener);
        }
        boolean selected = this.itemSelected;
        if (selected != colorItemViewModel.itemSelected) {
            colorItemView.setItemSelected(selected);
        }
        ColorBackground colorBackground = this.colorType;
        ColorBackground previousColorType = colorItemViewModel.colorType;
        if (colorBackground != null ? !colorBackground.equals(previousColorType) : previousColorType != null) {
            colorItemView.setColorType(this.colorType);
        }
    }

    @Override
    public final void f(Object obj) {
        ColorItemView colorItemView = (ColorItemView) obj;
        colorItemView.setColor(this.color);
        colorItemView.setClickListener(this.clickListener);
        colorItemView.setItemSelected(this.itemSelected);
        colorItemView.setColorType(this.colorType);
    }

    /**
     * Builds the cell in code with a null AttributeSet and wrap-content (-2) width and height,
     * which is why i throws instead of returning a layout resource.
     */
    @Override
    public final View h(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        ColorItemView colorItemView = new ColorItemView(context, null);
        colorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return colorItemView;
    }

    /**
     * Two models holding different non-null listeners compare equal, since only whether each
     * listener is null is compared; super.equals must agree as well.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ColorItemViewModel) || !super.equals(obj)) {
            return false;
        }
        ColorItemViewModel colorItemViewModel = (ColorItemViewModel) obj;
        colorItemViewModel.getClass();
        String str = this.color;
        if (str == null ? colorItemViewModel.color != null : !str.equals(colorItemViewModel.color)) {
            return false;
        }
        ColorBackground colorBackground = this.colorType;
        if (colorBackground == null ? colorItemViewModel.colorType != null : !colorBackground.equals(colorItemViewModel.colorType)) {
            return false;
        }
        if (this.itemSelected != colorItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (colorItemViewModel.clickListener == null);
    }

    /**
     * Continues from HashHelper.combine with the multiply-by-31 pattern over colour, colour type,
     * the selected flag as 1 or 0, and listener presence as 1 or 0. These are the same fields
     * equals compares.
     */
    @Override
    public final int hashCode() {
        int f = HashHelper.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.color;
        int hashCode = (f + (str != null ? str.hashCode() : 0)) * 31;
        ColorBackground colorBackground = this.colorType;
        return ((((hashCode + (colorBackground != null ? colorBackground.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int k() {
        return 0;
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
    public final com.airbnb.epoxy.e0_2 l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears only the view's stored listener field; the listener that b passed to
     * setOnClickListener stays on the view.
     */
    @Override
    public final void t(Object obj) {
        ((ColorItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "ColorItemViewModel_{color_String=" + this.color + ", colorType_Color=" + this.colorType + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
