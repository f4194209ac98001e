package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Makes a sticker page's controller (the sticker branch of the merged EditorActionFunction, case
 * 3): a sticker click goes to the page's itemClickCallback, which StickerPagerAdapter sets.
 */
public final class StickerItemControllerFactory implements Function0<StickerItemEpoxyController> {
    private final StickerItemsFragment fragment;

    public StickerItemControllerFactory(StickerItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public StickerItemEpoxyController invoke() {
        StickerItemEpoxyController controller = new StickerItemEpoxyController();
        controller.setCallbacks(item -> {
            if (fragment.itemClickCallback != null) {
                fragment.itemClickCallback.invoke(item);
            }
            return Unit.INSTANCE;
        });
        return controller;
    }
}
