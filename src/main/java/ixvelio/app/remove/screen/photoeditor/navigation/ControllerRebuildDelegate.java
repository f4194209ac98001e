/*
 * Observable property delegate used by EditorNavigationEpoxyController for its items, selected
 * item and callbacks. After any of these values is set, it asks the owning controller to rebuild
 * its models. Kind records which property the delegate backs, but every branch makes the same
 * request.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import com.airbnb.epoxy.EpoxyController;

import properties.ObservableDelegate;

import reflect.Property;

import collections.EmptyList;

public final class ControllerRebuildDelegate extends ObservableDelegate {
    public final int kind;
    public final EditorNavigationEpoxyController controller;

    public ControllerRebuildDelegate(EmptyList initialValue, EditorNavigationEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override // properties.ObservableDelegate
    public final void afterChange(Property property) {
        int kind = this.kind;
        EpoxyController controller = this.controller;
        switch (kind) {
            case 0:
                controller.requestModelBuild();
                return;
            case 1:
                controller.requestModelBuild();
                return;
            default:
                controller.requestModelBuild();
                return;
        }
    }
}
