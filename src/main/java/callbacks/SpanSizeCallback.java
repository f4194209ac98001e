package callbacks;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController;
import ixvelio.app.remove.screen.picker.ImagePickerController;

/**
 * The span of a grid item, by kind: 17 a tile of the anime style grid (EffectsEpoxyController);
 * 19 a sticker and 20 a text preset tile in the photo editor's pages (a fifth of the row); 21 the
 * picker's suggestions header, 22 its album header, 23 its empty-gallery tile (each a whole row).
 */
public final class SpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public SpanSizeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        switch (kind) {
            case 17:
                return EffectsEpoxyController.getSpanSize(totalSpanCount, position, itemCount);
            case 19:
                return StickerItemEpoxyController.spanSizeFor(totalSpanCount, position, itemCount);
            case 20:
                return TextItemEpoxyController.spanSize(totalSpanCount, position, itemCount);
            case 21:
                return ImagePickerController.suggestionHeaderSpan(totalSpanCount, position, itemCount);
            case 22:
                return ImagePickerController.selectedAlbumHeaderSpan(totalSpanCount, position, itemCount);
            default:
                return ImagePickerController.emptyImageSpan(totalSpanCount, position, itemCount);
        }
    }
}
