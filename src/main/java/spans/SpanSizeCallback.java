package spans;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController;

/** The span of one sticker in a sticker page's grid (kind 19): a fifth of the row. */
public final class SpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public SpanSizeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return StickerItemEpoxyController.spanSizeFor(totalSpanCount, position, itemCount);
    }
}
