/*
 * Epoxy model for one tappable image tile. bindViews reads the ImageView that SnapImageHolder
 * found by id, queues a load of imageUri into it with a fade of 100, and then sets clickListener
 * on the same view. equals and hashCode cover the URI and only whether a listener is set. Both
 * bind overloads go through bindViews, and w creates the holder.
 */
package app.ui.epoxy;

import coil.ImageLoader;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import intrinsics.KotlinIntrinsics;

import loading.ImageLoaders;

import request.ImageRequestBuilder;

import ixvelio.app.remove.R;

import transition.FadeTransitionFactory;

public final class SnapImageEpoxyModel extends HolderModel implements GeneratedModel {
    /**
     * Required at bind time; null throws an uninitialized-property exception before any load
     * starts.
     */
    public Uri imageUri;
    public View.OnClickListener clickListener;

    @Override 
    public final void a(Object holder, int index) {
        SnapImageHolder h = (SnapImageHolder) holder;
        u(index, "The model was changed between being added to the controller and being bound.");
    }

    @Override 
    public final void b(int index, Object holder) {
        SnapImageHolder h = (SnapImageHolder) holder;
        u(index, "The model was changed during the bind call.");
    }

    @Override 
    public final void addTo(EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SnapImageEpoxyModel)) return false;
        if (!super.equals((Object) ((SnapImageEpoxyModel) obj))) return false;
        
        SnapImageEpoxyModel other = (SnapImageEpoxyModel) obj;
        other.getClass();
        
        Uri uri = this.imageUri;
        if (uri != null ? !uri.equals(other.imageUri) : other.imageUri != null) return false;
        
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override 
    public final void bind(Object obj) {
        bindViews((SnapImageHolder) obj);
    }

    @Override 
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Uri uri = this.imageUri;
        return ((hashCode + (uri != null ? uri.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.view_snap_image_view;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        SnapImageHolder holder = (SnapImageHolder) obj;
    }

    @Override 
    public final String toString() {
        return "SnapImageEpoxyModel_{imageUri=" + this.imageUri + ", clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override 
    public final void bind(EpoxyHolder epoxyHolder) {
        bindViews((SnapImageHolder) epoxyHolder);
    }

    @Override 
    public final EpoxyHolder w() {
        return new SnapImageHolder();
    }

    public final void bindViews(SnapImageHolder holder) {
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        
        ImageView iv = holder.image;
        // image is set in SnapImageHolder.bindView, so null here means the holder never received
        // its item view.
        if (iv == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        
        Uri uri = this.imageUri;
        // Checked before the request is built, so no load is queued for a missing URI.
        if (uri == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("imageUri");
            throw null;
        }
        
        // Unlike the album thumbnail request, this one sets no placeholder.
        ImageLoader loader = ImageLoaders.of(iv.getContext());
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(iv.getContext());
        imageRequestBuilder.data = uri;
        imageRequestBuilder.target(iv);
        imageRequestBuilder.transitionFactory = new FadeTransitionFactory(100);
        loader.enqueue(imageRequestBuilder.build());
        
        // The listener goes on the image view rather than on the whole item view.
        View view = holder.image;
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
    }
}
