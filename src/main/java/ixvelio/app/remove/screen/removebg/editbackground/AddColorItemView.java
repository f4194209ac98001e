/*
 * Builds a card that inflates its own content and styles itself as a tappable tile. It throws at
 * once if the inflated layout lacks the image view; otherwise it sets elevation, corner radius and
 * a pressed-state foreground taken from the theme.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;


import androidx.core.content.ContextCompat;

import app.support.ViewBindingHelper;

import ixvelio.app.remove.R;

public final class AddColorItemView extends CardView {
    public View.OnClickListener clickListener;

    public AddColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.add_color_item_view, this);
        // The check runs before any styling, so a layout without image_view throws during
        // construction with a message naming the missing resource.
        if ((ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.image_view, this) == null) {
            int id = R.id.image_view;
            String message = this.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + message);
        } else {
            this.setCardElevation((float) this.getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
            this.setRadius((float) this.getResources().getDimensionPixelSize(R.dimen.margin_3));
            TypedValue typedValue = new TypedValue();
            // Resolving the theme attribute gives a resource id for the platform's selectable
            // background, which ContextCompat turns into the foreground drawable.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            this.setForeground(ContextCompat.getDrawable(context, typedValue.resourceId));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
