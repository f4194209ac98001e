/*
 * A card-shaped list cell for one colour choice. It inflates its layout and binds the image view
 * and the two selection-highlight views into an ItemBinding. It also stores the colour string, its
 * ColorBackground, a click listener and a selected flag, which ColorItemViewModel copies in and
 * later reads when binding. The colour and colorType getters throw until their setters have run,
 * so both must be set before a bind.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import bindings.ItemBinding;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;
import app.support.ViewBindingHelper;

public final class ColorItemView extends CardView {
    public final ItemBinding binding;
    public String color;
    public ColorBackground colorType;
    public View.OnClickListener clickListener;
    public boolean itemSelected;

    /**
     * Looks up image_view, selected_bg1 and selected_bg2 in that order, and i is updated before
     * each lookup, so the exception names the first view that is missing. For example, if
     * image_view exists but selected_bg1 does not, the message names selected_bg1. Elevation and
     * corner radius come from dimension resources, and they are set only once all three views are
     * found.
     */
    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
        int i = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindingHelper.findChildView(R.id.image_view, this);
        if (shapeableImageView != null) {
            i = R.id.selected_bg1;
            View selectedBg1 = ViewBindingHelper.findChildView(R.id.selected_bg1, this);
            if (selectedBg1 != null) {
                i = R.id.selected_bg2;
                View selectedBg2 = ViewBindingHelper.findChildView(R.id.selected_bg2, this);
                if (selectedBg2 != null) {
                    this.binding = new ItemBinding(this, shapeableImageView, selectedBg1, selectedBg2);
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Returns the colour string; while it is still null, the method hands off to
     * throwUninitializedPropertyAccessException, and the throw null after that call makes the
     * method end in a throw either way.
     */
    public final String getColor() {
        String str = this.color;
        if (str != null) {
            return str;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("color");
        throw null;
    }

    public final ColorBackground getColorType() {
        ColorBackground colorBackground = this.colorType;
        if (colorBackground != null) {
            return colorBackground;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("colorType");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Rejects null through checkNotNullParameter, so once a colour is set it can never return to
     * the unset state that getColor throws on.
     */
    public final void setColor(String str) {
        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setColorType(ColorBackground colorBackground) {
        KotlinIntrinsics.checkNotNullParameter(colorBackground, "<set-?>");
        this.colorType = colorBackground;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
