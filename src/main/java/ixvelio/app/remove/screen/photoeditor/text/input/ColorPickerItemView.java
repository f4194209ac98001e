/*
 * Card view for the picker entry in the color row. It inflates its layout into itself and fails at
 * construction if the image child is absent. It then applies the default card elevation, a corner
 * radius and the theme's selectable-item foreground for press feedback. TextAddColorItemViewModel
 * writes clickListener and later copies it onto the view's real click handler.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import contextsupport.ContextHelper;

import androidx.core.content.ContextCompat;

import app.support.ViewBindingHelper;

import ixvelio.app.remove.R;

public final class ColorPickerItemView extends CardView {
    /**
     * Staged here apart from the real click handler; it has no effect until something passes it to
     * setOnClickListener.
     */
    public View.OnClickListener clickListener;

    public ColorPickerItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.editor_text_color_pick_item_view, this);
        // The found view is not kept; the check only makes a layout lacking image_view throw here,
        // naming the missing resource.
        if ((ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.image_view, this) == null) {
            String resourceName = getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));

        // Resolving with resolveRefs true leaves the drawable's id in outValue.resourceId, which
        // is then loaded and set as the foreground.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        int resId = outValue.resourceId;
        Object lock = ContextHelper.lock;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        setForeground(drawable);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
