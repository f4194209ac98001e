/*
 * Serves as the delegate behind each StickerTabEpoxyController property: it hands the initial
 * value to lj.a_2, and in c it asks the owning controller for a model build.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import vi.t_2;

public final class StickerTabRebuildDelegate extends lj.a_2 {

    /**
     * Slot 0, 1 or 2, as assigned by the controller's constructor; it selects a switch branch, but
     * every branch does the same thing.
     */
    public final int propertyIndex;

    public final StickerTabEpoxyController controller;

    public StickerTabRebuildDelegate(t_2 initialValue, StickerTabEpoxyController stickerTabEpoxyController, int i10) {
        super(initialValue);
        this.propertyIndex = i10;
        this.controller = stickerTabEpoxyController;
    }

    // Every delegated property of the controller rebuilds the models when it changes.
    @Override
    public final void c(kotlin.reflect.KProperty property) {
        switch (this.propertyIndex) {
            case 0:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
            case 1:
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
