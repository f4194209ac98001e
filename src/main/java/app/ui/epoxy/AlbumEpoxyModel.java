/*
 * Epoxy model for one album row. bindViews fills in the name and item count, sets the click
 * listener on the root layout, and queues a thumbnail load with a fade of 100 and a placeholder
 * drawable. Views are resolved lazily through AlbumHolder's property handles, and w creates that
 * holder. equals and hashCode cover the album and only whether a listener is set, so swapping one
 * listener object for another does not count as a change. a and b pass the position and a message
 * to u.
 */
package app.ui.epoxy;

import coil.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import intrinsics.KotlinIntrinsics;

import loading.ImageLoaders;

import gallery.Album;

import reflect.PropertyHandle;

import request.ImageRequestBuilder;

import ixvelio.app.remove.R;

import transition.FadeTransitionFactory;

public final class AlbumEpoxyModel extends HolderModel implements GeneratedModel {
    /**
     * Must be set before binding; each read in bindViews throws an uninitialized-property
     * exception naming album when it is null.
     */
    public Album album;
    /**
     * May be null; it goes straight to setOnClickListener on the root layout.
     */
    public View.OnClickListener listener;

    @Override
    public final void a(Object obj, int i) {
        AlbumHolder holder = (AlbumHolder) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        AlbumHolder holder = (AlbumHolder) obj;
        u(i, "The model was changed during the bind call.");
    }

    @Override 
    public final void addTo(EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AlbumEpoxyModel)) return false;
        if (!super.equals((Object) ((AlbumEpoxyModel) obj))) return false;
        
        AlbumEpoxyModel other = (AlbumEpoxyModel) obj;
        other.getClass();
        
        Album album = this.album;
        if (album == null ? other.album != null : !album.equals(other.album)) return false;
        
        // Listeners are compared by presence only
        return (this.listener == null) == (other.listener == null);
    }

    @Override 
    public final void bind(Object obj) {
        bindViews((AlbumHolder) obj);
    }

    @Override 
    public final int hashCode() {
        // Starts from the superclass hash mixed through HashCodes.combine. It then adds the album
        // hash (0 when null), multiplies by 31, and adds 1 when a listener is set, so it matches
        // the fields that equals compares.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Album album = this.album;
        return ((hashCode + (album != null ? album.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.view_album_layout;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        AlbumHolder holder = (AlbumHolder) obj;
    }

    @Override 
    public final String toString() {
        return "AlbumEpoxyModel_{album=" + this.album + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override 
    public final void bind(EpoxyHolder epoxyHolder) {
        bindViews((AlbumHolder) epoxyHolder);
    }

    @Override 
    public final EpoxyHolder w() {
        return new AlbumHolder();
    }

    public final void bindViews(AlbumHolder holder) {
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        // The handle positions are fixed: 0 title, 1 thumbnail, 2 count, 3 root, in the order
        // AlbumHolder's static block builds them.
        PropertyHandle[] properties = AlbumHolder.viewProperties;
        
        TextView v1 = (TextView) holder.title.getValue(holder, properties[0]);
        Album album = this.album;
        if (album == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("album");
            throw null;
        }
        v1.setText(album.name);
        
        TextView v2 = (TextView) holder.count.getValue(holder, properties[2]);
        Album album2 = this.album;
        if (album2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("album");
            throw null;
        }
        // String.valueOf gives the decimal text, so a count of 0 shows as "0" and the view is
        // never hidden.
        v2.setText(String.valueOf(album2.count));
        
        ConstraintLayout cl = (ConstraintLayout) holder.root.getValue(holder, properties[3]);
        cl.setOnClickListener(this.listener);

        ImageView iv = (ImageView) holder.thumbnail.getValue(holder, properties[1]);
        Album album3 = this.album;
        if (album3 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("album");
            throw null;
        }
        // The request targets the thumbnail view itself. The placeholder is given only as a
        // resource id, with the drawable field set to null.
        ImageLoader loader = ImageLoaders.of(iv.getContext());
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(iv.getContext());
        imageRequestBuilder.data = album3.thumbnail;
        imageRequestBuilder.target(iv);
        imageRequestBuilder.transitionFactory = new FadeTransitionFactory(100);
        imageRequestBuilder.placeholderResId = R.drawable.ic_image_place_holder;
        imageRequestBuilder.placeholderDrawable = null;
        // enqueue does not wait, so the thumbnail arrives after bindViews has returned.
        loader.enqueue(imageRequestBuilder.build());
    }
}
