/*
 * Holds one sticker cell: the FrameLayout root and the image inside it, both passed in already
 * found.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/** Binding of editor_sticker_item_view: one sticker's image. */
public final class EditorStickerItemViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;

    public EditorStickerItemViewBinding(FrameLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
