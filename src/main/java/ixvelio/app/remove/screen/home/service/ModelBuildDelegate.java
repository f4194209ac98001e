package ixvelio.app.remove.screen.home.service;

import vi.t_2;

/**
 * Delegate for one controller property; propertyIndex only tells the three properties apart.
 */
public final class ModelBuildDelegate extends lj.a_2 {

    public final HomeServiceEpoxyController controller;
    public final int propertyIndex;

    /**
     * Every index does the same thing: request a new model build on the owning controller.
     */
    @Override
    public void c(pj.f_2 property) {
        int propertyIndex = this.propertyIndex;
        switch (propertyIndex) {
            case 0: {
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
            }
            case 1: {
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
            }
            default: {
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                return;
            }
        }
    }

    /**
     * initialValue is handed to lj.a_2. The controller passes t_2.c for items and null for the
     * others.
     */
    public ModelBuildDelegate(t_2 initialValue, HomeServiceEpoxyController controller, int i) {
        super(initialValue);
        this.propertyIndex = i;
        this.controller = controller;
    }
}
