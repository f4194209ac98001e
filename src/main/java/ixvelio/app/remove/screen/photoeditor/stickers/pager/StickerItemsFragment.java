/*
 * Fragment that shows one page of stickers in a five-column EpoxyRecyclerView. onCreateView
 * inflates and stores the binding. P then reads that binding to install the grid layout manager
 * and the StickerItemEpoxyController taken from controllerLazy, so P must follow onCreateView. The
 * sticker list and the click callback are plain fields set from outside, for example by
 * StickerPagerAdapter.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;

import databinding.StickerPageBinding;

import java.util.List;


import ui.k_2;
import kotlin.jvm.functions.Function1;

public final class StickerItemsFragment extends z_2 {
    public StickerPageBinding binding;

    public Function1<Object, Object> itemClickCallback;

    public List items;

    public final k_2 controllerLazy = new k_2(new EditorActionFunction(this, 3));

    /** The stickers this page shows (StickerMenuView refreshes the recent page through it). */
    public final List getStickers() {
        return this.items;
    }

    /**
     * Only stores the list; the controller keeps showing its previous items until its own setItems
     * is called, as StickerPagerAdapter.createFragment does.
     */
    public final void setStickers(List stickers) {
        this.items = stickers;
    }

    public final StickerItemEpoxyController getStickerController() {
        return (StickerItemEpoxyController) this.controllerLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        oh.d_2.n(layoutInflater, "inflater");
        StickerPageBinding inflated = StickerPageBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflated;
        EpoxyRecyclerView root = inflated.root;
        oh.d_2.m(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void P(View view) {
        oh.d_2.n(view, "view");
        StickerPageBinding stickerPageBinding = this.binding;
        if (stickerPageBinding != null) {
            EpoxyRecyclerView epoxyRecyclerView = stickerPageBinding.recyclerView;
            epoxyRecyclerView.getContext();
            // Five columns, for which StickerItemEpoxyController.spanSizeFor gives 5 / 5 = 1 span
            // per sticker.
            epoxyRecyclerView.setLayoutManager(new GridLayoutManager(epoxyRecyclerView.getContext(), 5));
            epoxyRecyclerView.setController((StickerItemEpoxyController) this.controllerLazy.getValue());
            return;
        }
        // Reached when P runs before onCreateView has stored a binding.
        oh.d_2.V("binding");
        throw null;
    }
}
