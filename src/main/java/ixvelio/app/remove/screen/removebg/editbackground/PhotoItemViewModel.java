/*
 * Describes one photo cell for a list controller: it holds the photo URL, thumbnail URL, Photo,
 * selected flag and click listener, and copies them onto a PhotoItemView. f copies everything and
 * e copies only what differs from a previous model. b then draws from the view's own fields, so a
 * copy must happen first or getThumbnailUrl throws. In b the thumbnail is loaded with Coil, while
 * the photo URL is only carried along.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import bindings.ItemBinding;
import hashing.HashHelper;
import intrinsics.KotlinIntrinsics;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;

public final class PhotoItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {
    public String photoUrl;
    public String thumbnailUrl;
    public Photo photoType;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;
    /**
     * Bits 0 to 2 record whether the photo URL, thumbnail URL and Photo were given; c requires all
     * three.
     */
    public final BitSet setFlags = new BitSet(5);

    @Override
    public final void a(Object obj, int i) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * Queues a Coil request for the thumbnail URL, aimed at imageView. enqueue returns before the
     * image arrives, so the highlights and listener below are set first and the picture appears
     * later. The highlights are VISIBLE (0) when the item is selected and GONE (8) otherwise.
     */
    @Override
    public final void b(int i, Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        u(i, "The model was changed during the bind call.");
        ItemBinding binding = photoItemView.binding;
        ShapeableImageView imageView = binding.imageView;
        KotlinIntrinsics.checkNotNullExpressionValue(imageView, "imageView");
        String thumbnailUrl = photoItemView.getThumbnailUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        View selectedBg1 = binding.selectedBg1;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg1, "selectedBg1");
        selectedBg1.setVisibility(photoItemView.itemSelected ? 0 : 8);
        View selectedBg2 = binding.selectedBg2;
        KotlinIntrinsics.checkNotNullExpressionValue(selectedBg2, "selectedBg2");
        selectedBg2.setVisibility(!photoItemView.itemSelected ? 8 : 0);
        photoItemView.setOnClickListener(photoItemView.clickListener);
    }

    /**
     * Adds the model to the controller and calls d. It then checks the photo URL, thumbnail URL
     * and Photo flags in that order, so the message names the first missing value.
     */
    @Override
    public final void c(com.airbnb.epoxy.w_2 controller) {
        controller.addInternal(this);
        d(controller);
        BitSet bitSet = this.setFlags;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        }
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        }
        if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    /**
     * A previous model of another type gets every field copied. Otherwise the URLs and the Photo
     * are copied when equals finds a difference, and the selected flag when it flips. The listener
     * is copied only when it goes from null to non-null or back.
     */
    @Override
    public final void e(com.airbnb.epoxy.e0_2 previousModel, Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        if (!(previousModel instanceof PhotoItemViewModel)) {
            photoItemView.setPhotoUrl(this.photoUrl);
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
            photoItemView.setClickListener(this.clickListener);
            photoItemView.setItemSelected(this.itemSelected);
            photoItemView.setPhotoType(this.photoType);
            return;
        }
        PhotoItemViewModel photoItemViewModel = (PhotoItemViewModel) previousModel;
        String str = this.photoUrl;
        if (str != null ? !str.equals(photoItemViewModel.photoUrl) : photoItemViewModel.photoUrl != null) {
            photoItemView.setPhotoUrl(str);
        }
        String str2 = this.thumbnailUrl;
        if (str2 != null ? !str2.equals(photoItemViewModel.thumbnailUrl) : photoItemViewModel.thumbnailUrl != null) {
            photoItemView.setThumbnailUrl(str2);
        }
        View.OnClickListener listener = this.clickListener;
        if ((listener == null) != (photoItemViewModel.clickListener == null)) {
            photoItemView.setClickListener(listener);
        }
        boolean selected = this.itemSelected;
        if (selected != photoItemViewModel.itemSelected) {
            photoItemView.setItemSelected(selected);
        }
        Photo photo = this.photoType;
        Photo previousPhoto = photoItemViewModel.photoType;
        if (photo != null ? !photo.equals(previousPhoto) : previousPhoto != null) {
            photoItemView.setPhotoType(this.photoType);
        }
    }

    @Override
    public final void f(Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    /**
     * Creates the view in code with wrap-content (-2) layout params and no AttributeSet, so i
     * throws rather than naming a layout.
     */
    @Override
    public final View h(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        PhotoItemView photoItemView = new PhotoItemView(context, null);
        photoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return photoItemView;
    }

    /**
     * Compares super.equals, both URLs, the Photo and the selected flag by value, and the listener
     * only by whether it is null, which matches what e treats as a change.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PhotoItemViewModel) || !super.equals(obj)) {
            return false;
        }
        PhotoItemViewModel photoItemViewModel = (PhotoItemViewModel) obj;
        photoItemViewModel.getClass();
        String str = this.photoUrl;
        if (str == null ? photoItemViewModel.photoUrl != null : !str.equals(photoItemViewModel.photoUrl)) {
            return false;
        }
        String str2 = this.thumbnailUrl;
        if (str2 == null ? photoItemViewModel.thumbnailUrl != null : !str2.equals(photoItemViewModel.thumbnailUrl)) {
            return false;
        }
        Photo photo = this.photoType;
        if (photo == null ? photoItemViewModel.photoType != null : !photo.equals(photoItemViewModel.photoType)) {
            return false;
        }
        if (this.itemSelected != photoItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (photoItemViewModel.clickListener == null);
    }

    /**
     * Starts from HashHelper.combine over the base hash. Then, for each field in equals order, it
     * multiplies by 31 and adds the field's hash, 1 or 0 for the selected flag, and 1 or 0 for
     * listener presence.
     */
    @Override
    public final int hashCode() {
        int f = HashHelper.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.photoUrl;
        int hashCode = (f + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.thumbnailUrl;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Photo photo = this.photoType;
        return ((((hashCode2 + (photo != null ? photo.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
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

    /**
     * Calls the base l with the id and returns this typed as e0_2, so calls can be chained.
     */
    @Override
    public final com.airbnb.epoxy.e0_2 l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears the listener field on the view, leaving in place what b passed to setOnClickListener.
     */
    @Override
    public final void t(Object obj) {
        ((PhotoItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "PhotoItemViewModel_{photoUrl_String=" + this.photoUrl + ", thumbnailUrl_String=" + this.thumbnailUrl + ", photoType_Photo=" + this.photoType + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
