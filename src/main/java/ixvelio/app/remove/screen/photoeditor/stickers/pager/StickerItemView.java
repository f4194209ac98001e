/*
 * Inflates the sticker item layout into this FrameLayout and binds its single image view. The item
 * and click listener are plain fields that StickerItemViewModel fills. The model's bind step then
 * loads the item's url into the image and installs clickListener as the view's own click handler.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import databinding.EditorStickerItemViewBinding;

import ixvelio.app.remove.R;

public final class StickerItemView extends FrameLayout {

    public final EditorStickerItemViewBinding binding;

    public View.OnClickListener clickListener;

    public StickerItem item;

    public StickerItemView(Context context) {
        super(context, null);
        oh.d_2.n(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_item_view, this);
        ImageView imageView = (ImageView) lh.g_2.i(R.id.image_view, this);
        if (imageView != null) {
            this.binding = new EditorStickerItemViewBinding((FrameLayout) this, imageView);
            return;
        }
        // Reached only when the image view is absent, so a constructed view always has its binding
        // set.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.image_view)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Never returns null: an unset item goes to oh.d_2.V and otherwise ends in a
     * NullPointerException.
     */
    public final StickerItem getItem() {
        StickerItem stickerItem = this.item;
        if (stickerItem != null) {
            return stickerItem;
        }
        oh.d_2.V("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerItem stickerItem) {
        oh.d_2.n(stickerItem, "<set-?>");
        this.item = stickerItem;
    }
}
