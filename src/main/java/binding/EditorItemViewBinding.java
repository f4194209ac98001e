/*
 * Holds the sticker menu's views once they are found, so the menu reaches its tab row, divider and
 * sticker pager through fields rather than looking them up again.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** Binding of view_editor_stickers_menu (StickerMenuView): tab row, divider, sticker pages. */
public final class EditorItemViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final EpoxyRecyclerView rvTab;
    public final ViewPager2 stickerViewpager;

    public EditorItemViewBinding(ConstraintLayout root, View divider, EpoxyRecyclerView rvTab, ViewPager2 stickerViewpager) {
        this.root = root;
        this.divider = divider;
        this.rvTab = rvTab;
        this.stickerViewpager = stickerViewpager;
    }
}
