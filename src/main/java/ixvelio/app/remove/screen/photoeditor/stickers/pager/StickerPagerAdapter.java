/*
 * Supplies one StickerItemsFragment per tab through the androidx FragmentStateAdapter, so the page
 * count equals the number of tabs. Page 0 always returns the single fragment made in the
 * constructor, which gets no stickers here. Every other page gets a new fragment filled with its
 * tab's stickers, and all pages share the same item click callback.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import selection.StickerSelectedCallback;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;
import kotlin.jvm.functions.Function1;

public final class StickerPagerAdapter extends FragmentStateAdapter {
    public final StickerItemsFragment firstPageFragment;

    public final List tabs;

    public final Function1<Object, Object> onItemClick;

    public StickerPagerAdapter(FragmentActivity fragmentActivity, List list, StickerSelectedCallback stickerSelectedCallback) {
        super(fragmentActivity);
        oh.d_2.n(list, "tabs");
        this.tabs = list;
        this.onItemClick = stickerSelectedCallback;
        StickerItemsFragment stickerItemsFragment = new StickerItemsFragment();
        stickerItemsFragment.itemClickCallback = stickerSelectedCallback;
        this.firstPageFragment = stickerItemsFragment;
    }

    @Override
    public final Fragment createFragment(int i10) {
        if (i10 == 0) {
            return this.firstPageFragment;
        }
        // Index i10 maps straight to tabs[i10], so tabs and pages must stay in the same order; tab
        // 0's stickers are never read here.
        StickerTab stickerTab = (StickerTab) this.tabs.get(i10);
        StickerItemsFragment stickerItemsFragment = new StickerItemsFragment();
        List list = stickerTab.stickers;
        oh.d_2.n(list, "value");
        stickerItemsFragment.items = list;
        ((StickerItemEpoxyController) stickerItemsFragment.controllerLazy.getValue()).setItems(list);
        stickerItemsFragment.itemClickCallback = this.onItemClick;
        return stickerItemsFragment;
    }

    public final int getItemCount() {
        return this.tabs.size();
    }
}
