/*
 * Card view for one color swatch. It inflates its layout and binds the image child and two
 * selection backgrounds into an EditorTextColorItemViewBinding, then sets elevation and corner
 * radius. color, itemSelected and clickListener are plain fields. TextColorItemViewModel writes
 * them and then reads them back during binding to paint the swatch, show the selection backgrounds
 * and install the click handler.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.EditorTextColorItemViewBinding;

import app.support.ViewBindingHelper;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;

public final class TextColorItemView extends CardView {
    public final EditorTextColorItemViewBinding binding;
    public String color;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public TextColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.editor_text_color_item_view, this);
        // missingId advances with each successful lookup, so the exception names the first child
        // not found. For example, with image_view present but selected_bg1 absent, it reports
        // selected_bg1.
        int missingId = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.image_view, this);
        if (shapeableImageView != null) {
            missingId = R.id.selected_bg1;
            View selectedBg1 = ViewBindingHelper.findChildViewById(R.id.selected_bg1, this);
            if (selectedBg1 != null) {
                missingId = R.id.selected_bg2;
                View selectedBg2 = ViewBindingHelper.findChildViewById(R.id.selected_bg2, this);
                if (selectedBg2 != null) {
                    this.binding = new EditorTextColorItemViewBinding(this, shapeableImageView, selectedBg1, selectedBg2);

                    // Styling runs only once all three children are found; every other path falls
                    // through to the throw below.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getColor() {
        String colorHex = this.color;
        // Reading color before anything has set it throws instead of returning null.
        if (colorHex != null) {
            return colorHex;
        }
        KotlinIntrinsics.throwUninitialized("color");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setColor(String str) {
        // Rejects null, so a model must hold a color before writing it here.
        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
