/*
 * Looks up the anime image result's image and its compare, undo and redo buttons in an already
 * inflated view. bind only wraps the private constructor, so callers must pass a root that holds
 * those ids, or the fields come back null.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import ixvelio.app.remove.R;

/** View binding of fragment_anime_image_result (the styled image with compare, undo and redo). */
public final class AnimeImageResultBinding {
    public final View root;
    public final ImageView image;
    public final ImageButton btnCompare;
    public final ImageButton btnUndo;
    public final ImageButton btnRedo;

    private AnimeImageResultBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.btnCompare = root.findViewById(R.id.btn_compare);
        this.btnUndo = root.findViewById(R.id.btn_undo);
        this.btnRedo = root.findViewById(R.id.btn_redo);
    }

    public static AnimeImageResultBinding bind(View root) {
        return new AnimeImageResultBinding(root);
    }
}
