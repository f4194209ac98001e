/*
 * Observable property delegate for the controller's items, callback and adView: after each
 * assignment it asks the controller to rebuild its models.
 */
package ixvelio.app.remove.screen.home.service;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ModelBuildDelegate extends ObservableProperty {

    public final HomeServiceEpoxyController controller;
    /**
     * Holds index 0, 1 or 2 from the controller; every case below does the same thing, so the
     * index does not change behaviour.
     */
    public final int propertyIndex;

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        int propertyIndex = this.propertyIndex;
        switch (propertyIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(property, "property");
                // Runs after the new value is stored, so buildModels sees it; no equality check is
                // made, so assigning the same value also triggers a rebuild.
                this.controller.requestModelBuild();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            }
        }
    }

    public ModelBuildDelegate(Object initialValue, HomeServiceEpoxyController controller, int i) {
        super(initialValue);
        this.propertyIndex = i;
        this.controller = controller;
    }
}
