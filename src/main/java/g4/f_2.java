package g4;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

/**
 * The app's merged span-size lambdas, chosen by index. Only the style grid's (17) is in this build;
 * the others come with the screens that use them.
 */
public final class f_2 implements EpoxyModel.SpanSizeOverrideCallback {
    private final int index;

    public f_2(int index) {
        this.index = index;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        if (index == 17) {
            return EffectsEpoxyController.getSpanSize(totalSpanCount, position, itemCount);
        }
        throw new IllegalStateException("No span size lambda " + index + " in this build");
    }
}
