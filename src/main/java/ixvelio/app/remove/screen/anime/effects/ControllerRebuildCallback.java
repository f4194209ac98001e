/*
 * Property-change callback that asks an Epoxy controller to rebuild its models after the observed
 * property changes; kind decides which controller type the stored controller is cast to.
 */
package ixvelio.app.remove.screen.anime.effects;

import com.airbnb.epoxy.EpoxyController;

import lj.ObservableDelegate;
import intrinsics.KotlinIntrinsics;
import pj.PropertyReference;
import ixvelio.app.remove.screen.picker.AlbumPickerController;
import collections.EmptyList;

public final class ControllerRebuildCallback extends ObservableDelegate {
    public final int kind;
    public final EpoxyController controller;

    /**
     * emptyList goes unchanged to the superclass constructor; kind and controller stay fixed for
     * the callback's lifetime.
     */
    public ControllerRebuildCallback(EmptyList emptyList, EpoxyController epoxyController, int i) {
        super(emptyList);
        this.kind = i;
        this.controller = epoxyController;
    }

    @Override
    public final void afterChange(PropertyReference property) {
        int i = this.kind;
        EpoxyController epoxyController = this.controller;
        switch (i) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(property, "property");
                ((CategoryEpoxyController) epoxyController).requestModelBuild();
                return;

            // Any kind other than 0 casts to AlbumPickerController, so if a controller does not
            // match its kind, the first change throws ClassCastException.
            default:
                KotlinIntrinsics.checkNotNullParameter(property, "property");
                ((AlbumPickerController) epoxyController).requestModelBuild();
        }
    }
}
