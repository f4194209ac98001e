/*
 * Observable property delegate that TextColorEpoxyController creates once for each of its three
 * delegated properties. The constructor hands the initial value to ObservableDelegate and keeps
 * the owning controller plus an index. onPropertyChanged checks that the property is non-null and
 * asks that controller to rebuild its models.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import collections.EmptyList;

import com.airbnb.epoxy.EpoxyController;

import properties.ObservableDelegate;

import intrinsics.KotlinIntrinsics;

import reflect.KProperty;

public final class ControllerPropertyDelegate extends ObservableDelegate {

    public final TextColorEpoxyController controller;
    /**
     * Assigned by the controller as 0 for selectedItem, 1 for callbacks and 2 for colors; any
     * other value takes the default branch, which acts the same.
     */
    public final int propertyIndex;

    /**
     * list is the initial value: the controller passes null for selectedItem and callbacks and the
     * empty list for colors.
     */
    public ControllerPropertyDelegate(EmptyList list, TextColorEpoxyController controller, int index) {
        super(list);
        this.propertyIndex = index;
        this.controller = controller;
    }

    // Any change of a delegated controller property rebuilds the models.
    @Override
    public final void onPropertyChanged(KProperty property) {
        int index = this.propertyIndex;
        EpoxyController modelsController = this.controller;
        switch (index) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(property, "property");
                modelsController.requestModelBuild();
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(property, "property");
                modelsController.requestModelBuild();
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(property, "property");
                modelsController.requestModelBuild();
                return;
        }
    }
}
