/*
 * Inflates the tab item layout into this ConstraintLayout and binds its image view and indicator.
 * The tab, its selected flag and a click listener are plain fields for a model to set; the setters
 * only store values and do not touch the child views.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorStickerTabItemViewBinding;

import ixvelio.app.remove.R;

public final class StickerTabItemView extends ConstraintLayout {

    public final EditorStickerTabItemViewBinding binding;

    public View.OnClickListener clickListener;

    public StickerTab item;

    public boolean itemSelected;

    public StickerTabItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // missingId follows the lookup in progress, so the exception names whichever of the two
        // views was absent.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) lh.g_2.i(R.id.image_view, this);
        if (imageView != null) {
            missingId = R.id.indicator;
            View indicator = lh.g_2.i(R.id.indicator, this);
            if (indicator != null) {
                this.binding = new EditorStickerTabItemViewBinding((ConstraintLayout) this, imageView, indicator);
                return;
            }
        }
        // Reached only when a lookup returned null; binding stays unassigned and construction
        // fails.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Never returns null: when no item is set it calls oh.d_2.V and otherwise throws a
     * NullPointerException through throw null.
     */
    public final StickerTab getItem() {
        StickerTab stickerTab = this.item;
        if (stickerTab != null) {
            return stickerTab;
        }
        oh.d_2.V("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerTab stickerTab) {
        oh.d_2.n(stickerTab, "<set-?>");
        this.item = stickerTab;
    }

    public final void setItemSelected(boolean z2) {
        this.itemSelected = z2;
    }
}
