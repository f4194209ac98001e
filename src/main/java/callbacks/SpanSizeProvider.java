package callbacks;

import com.airbnb.epoxy.EpoxyModel;

/** The span a model takes in a grid, chosen by kind: kind 2 is a fixed span. */
public final class SpanSizeProvider implements EpoxyModel.SpanSizeOverrideCallback {
    public final int span;
    public final int kind;

    public SpanSizeProvider(int span, int kind) {
        this.span = span;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        switch (kind) {
            case 2:
                return Math.min(span, totalSpanCount);
            default:
                throw new IllegalArgumentException("no span rule " + kind);
        }
    }
}
