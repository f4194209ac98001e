/*
 * Inflates the image picker layout, looks up its nine views by id and stores them in final fields
 * through the constructor. The constructor only assigns, so it can also take views found some
 * other way. Two Epoxy lists are kept apart: rvImages for the grid and rvAlbums inside
 * layoutAlbum.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** View binding of activity_image_picker: the top bar with the album switch, the grid, and the album list over it. */
public final class ActivityImagePickerBinding {
    public final ConstraintLayout root;
    public final View btnBack;
    public final TextView tvTitle;
    public final View layoutTitle;
    public final TextView albumTitle;
    public final ImageView ivArrow;
    public final EpoxyRecyclerView rvImages;
    public final ConstraintLayout layoutAlbum;
    public final EpoxyRecyclerView rvAlbums;

    public ActivityImagePickerBinding(ConstraintLayout root, View btnBack, TextView tvTitle, View layoutTitle, TextView albumTitle,
            ImageView ivArrow, EpoxyRecyclerView rvImages, ConstraintLayout layoutAlbum, EpoxyRecyclerView rvAlbums) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.layoutTitle = layoutTitle;
        this.albumTitle = albumTitle;
        this.ivArrow = ivArrow;
        this.rvImages = rvImages;
        this.layoutAlbum = layoutAlbum;
        this.rvAlbums = rvAlbums;
    }

    public static ActivityImagePickerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_image_picker, null, false);
        // The arguments follow the constructor's order. Swapping two of the same type, such as
        // rvImages and rvAlbums or tvTitle and albumTitle, would compile and bind the wrong views.
        // The root is cast to ConstraintLayout, which throws if the layout's root is of another
        // type.
        return new ActivityImagePickerBinding((ConstraintLayout) view, view.findViewById(R.id.btnBack), view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.layoutTitle), view.findViewById(R.id.albumTitle), view.findViewById(R.id.ivArrow),
                view.findViewById(R.id.rvImages), view.findViewById(R.id.layoutAlbum), view.findViewById(R.id.rvAlbums));
    }
}
