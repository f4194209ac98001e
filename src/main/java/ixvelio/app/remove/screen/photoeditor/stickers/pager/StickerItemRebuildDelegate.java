/*
 * Serves as the delegate behind both StickerItemEpoxyController properties: it passes the initial
 * value to lj.a_2, and in c it requests a model build from the owning controller.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import vi.t_2;

public final class StickerItemRebuildDelegate extends lj.a_2 {

    /**
     * 0 for items and 1 for callbacks; both switch branches act alike, so the index only labels
     * the property.
     */
    public final int propertyIndex;

    public final StickerItemEpoxyController controller;

    public StickerItemRebuildDelegate(t_2 initialValue, StickerItemEpoxyController stickerItemEpoxyController, int i10) {
        super(initialValue);
        this.propertyIndex = i10;
        this.controller = stickerItemEpoxyController;
    }

    // Every delegated property of the controller rebuilds the models when it changes.
    @Override
    public final void c(kotlin.reflect.KProperty property) {
        switch (this.propertyIndex) {
            case 0:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
