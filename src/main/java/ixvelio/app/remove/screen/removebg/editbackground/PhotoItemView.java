/*
 * A list cell for one photo background. It inflates its layout, binds the image view and two
 * selection-highlight views into an ItemBinding, and stores the photo URL, thumbnail URL, Photo,
 * click listener and selected flag. PhotoItemViewModel copies these values in and reads them back
 * when binding. The URL and Photo getters throw until their setters have run.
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

public final class PhotoItemView extends CardView {
    public final ItemBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    public Photo photoType;
    public String photoUrl;
    public String thumbnailUrl;

    /**
     * Child views are checked in the order image_view, selected_bg1, selected_bg2, with i updated
     * before each lookup so the exception names the first one missing. For example, a layout
     * lacking only selected_bg2 reports selected_bg2. Elevation and corner radius are set only
     * once all three views exist.
     */
    public PhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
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
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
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
     * Each of the three getters returns its field, or while it is null hands off to
     * throwUninitializedPropertyAccessException with the field's name. The throw null after that
     * call keeps the method from returning null.
     */
    public final Photo getPhotoType() {
        Photo photo = this.photoType;
        if (photo != null) {
            return photo;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("photoType");
        throw null;
    }

    public final String getPhotoUrl() {
        String str = this.photoUrl;
        if (str != null) {
            return str;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("photoUrl");
        throw null;
    }

    public final String getThumbnailUrl() {
        String str = this.thumbnailUrl;
        if (str != null) {
            return str;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }

    public final void setPhotoType(Photo photo) {
        KotlinIntrinsics.checkNotNullParameter(photo, "<set-?>");
        this.photoType = photo;
    }

    /**
     * The three setters reject null, so once a URL or Photo is set it cannot go back to the unset
     * state that the getters throw on.
     */
    public final void setPhotoUrl(String str) {
        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
        this.photoUrl = str;
    }

    public final void setThumbnailUrl(String str) {
        KotlinIntrinsics.checkNotNullParameter(str, "<set-?>");
        this.thumbnailUrl = str;
    }
}
