/*
 * Stores the sticker tab's root, icon and selection indicator as passed in. There is no lookup or
 * inflate, so the caller finds the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of editor_sticker_tab_item_view: the tab's icon and its selection indicator. */
public final class EditorStickerTabItemViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final View indicator;

    public EditorStickerTabItemViewBinding(ConstraintLayout root, ImageView icon, View indicator) {
        this.root = root;
        this.icon = icon;
        this.indicator = indicator;
    }
}
