/*
 * Wraps a value in an ObservableDelegate and, on each change reported through onPropertyChanged,
 * asks its TextItemEpoxyController to rebuild its models, whichever index it was given.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import collections.EmptyList;

import com.airbnb.epoxy.EpoxyController;

import properties.ObservableDelegate;

import reflect.KProperty;

// Requests a new model build from the controller whenever the delegated property changes.
public final class RebuildOnChangeDelegate extends ObservableDelegate {
   /**
    * The index comes from the controller: 0 for items and 1 for callbacks. Both switch branches
    * call requestModelBuild in the same way.
    */
   public final int $controllerIndex;
   public final TextItemEpoxyController controller;

   public RebuildOnChangeDelegate(EmptyList initialValue, TextItemEpoxyController controller, int index) {
      super(initialValue);
      this.$controllerIndex = index;
      this.controller = controller;
   }

   @Override
   public final void onPropertyChanged(KProperty property) {
      int index = this.$controllerIndex;
      EpoxyController controller = this.controller;
      switch (index) {
         case 0:
            controller.requestModelBuild();
            return;
         default:
            controller.requestModelBuild();
      }
   }
}
