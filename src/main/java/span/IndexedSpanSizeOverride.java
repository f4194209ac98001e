package span;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController;

/** The span of one text preset tile (kind 20): a fifth of the row. */
public final class IndexedSpanSizeOverride implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public IndexedSpanSizeOverride(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return TextItemEpoxyController.spanSize(totalSpanCount, position, itemCount);
    }
}
