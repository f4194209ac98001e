package callbacks;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.screen.picker.ImagePickerController;

/**
 * The span of a picker grid row, by kind: 21 the suggestions header, 22 the album header, 23 the
 * empty-gallery tile (each a whole row).
 */
public final class SpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public SpanSizeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        switch (kind) {
            case 21:
                return ImagePickerController.suggestionHeaderSpan(totalSpanCount, position, itemCount);
            case 22:
                return ImagePickerController.selectedAlbumHeaderSpan(totalSpanCount, position, itemCount);
            default:
                return ImagePickerController.emptyImageSpan(totalSpanCount, position, itemCount);
        }
    }
}
