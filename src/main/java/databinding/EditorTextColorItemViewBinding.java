/*
 * Stores a colour swatch's root, its ShapeableImageView and the two ring views as given. No lookup
 * happens here, so the caller must find all four views first.
 */
package databinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of editor_text_color_item_view: a text colour swatch and its two selection rings. */
public final class EditorTextColorItemViewBinding {
    public final View root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public EditorTextColorItemViewBinding(View root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
