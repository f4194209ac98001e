/*
 * Holds the tier sheet's views in final fields: the root, two dividers, a close button, the sale
 * text and the best- and high-quality rows, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout download_image_selection_dialog (TierSheet) that the sheet uses. */
public final class DownloadImageSelectionDialogBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final ImageButton ibClose;
    public final TextView tvSale;
    public final ConstraintLayout vBestQuality;
    public final ConstraintLayout vHighQuality;

    /**
     * Takes the seven views in field order and stores each one unchanged, checking none for null.
     */
    public DownloadImageSelectionDialogBinding(ConstraintLayout root, View divider, View divider2, ImageButton ibClose,
            TextView tvSale, ConstraintLayout vBestQuality, ConstraintLayout vHighQuality) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.ibClose = ibClose;
        this.tvSale = tvSale;
        this.vBestQuality = vBestQuality;
        this.vHighQuality = vHighQuality;
    }
}
