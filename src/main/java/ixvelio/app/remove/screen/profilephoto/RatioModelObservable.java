/*
 * Ties the delegated properties of ProfilePhotoRatioEpoxyController to model rebuilds. Mode 0
 * serves selectedItem, 1 callbacks and 2 items, and c requests a model build on that controller in
 * every mode.
 */
package ixvelio.app.remove.screen.profilephoto;

public final class RatioModelObservable extends lj.a_2 {
    public final int mode;
    public final ProfilePhotoRatioEpoxyController controller;

    public RatioModelObservable(vi.t_2 obj, ProfilePhotoRatioEpoxyController model, int i) {
        super(obj);
        this.mode = i;
        this.controller = model;
    }

    @Override
    public final void c(kotlin.reflect.KProperty property) {
        // The branches are identical, so mode only labels the instance, and a call in any mode
        // rebuilds the whole ratio list.
        switch (this.mode) {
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
