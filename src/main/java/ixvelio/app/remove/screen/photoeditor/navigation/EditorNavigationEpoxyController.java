/*
 * Builds the rows of the editor tool bar from three observed properties: items, selectedItem and
 * callbacks. Each property is backed by a ControllerRebuildDelegate, so setting any of them
 * requests a fresh buildModels pass. Each pass creates one EditorNavigationItemViewModel per tool,
 * marks the tool that is the current selection by reference, and attaches a click listener. That
 * listener leads back to the static handler here. The handler ignores taps on the tool that is
 * already selected and otherwise passes the tapped tool to callbacks. It does not change
 * selectedItem itself, so the owner must call setSelectedItem for the highlight to move.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import common.CommonHelpers;

import functions.ViewInflater;

import internal.MutablePropertyReference;
import internal.ViewVisibilityAnimator;

import java.util.List;

import properties.PropertyDelegate;

import reflect.Property;

import ixvelio.app.remove.screen.anime.effects.SearchLogUiActionMapper;

import collections.EmptyList;

public final class EditorNavigationEpoxyController extends EpoxyController {
    /**
     * Property metadata, indexed 0 for items, 1 for selectedItem and 2 for callbacks. The getters
     * and setters below rely on these indexes, so the order must stay in step with them.
     */
    static final Property[] $$delegatedProperties = {new MutablePropertyReference(EditorNavigationEpoxyController.class, "items", "getItems()Ljava/util/List;", 0), CommonHelpers.mutableProperty(EditorNavigationEpoxyController.class, "selectedItem", "getSelectedItem()Lsnapedit/app/remove/screen/photoeditor/navigation/EditorTool;", 0, ViewVisibilityAnimator.INSTANCE), CommonHelpers.mutableProperty(EditorNavigationEpoxyController.class, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, ViewVisibilityAnimator.INSTANCE)};
    public static final int $stable = 8;
    /**
     * Starts empty, so buildModels adds no rows until setItems is called.
     */
    private final PropertyDelegate itemsDelegate = new ControllerRebuildDelegate(EmptyList.INSTANCE, this, 0);
    /**
     * Starts null, so no row is selected at first.
     */
    private final PropertyDelegate selectedItemDelegate = new ControllerRebuildDelegate(null, this, 1);
    /**
     * Starts null. Taps are then dropped because the handler checks for null.
     */
    private final PropertyDelegate callbacksDelegate = new ControllerRebuildDelegate(null, this, 2);

    /**
     * Compares by reference. A tool equal to the selection but a different instance still reaches
     * the callbacks.
     */
    private static final void buildModels$lambda$4$lambda$3$lambda$2(EditorNavigationEpoxyController editorNavigationEpoxyController, EditorTool editorTool, View view) {
        if (editorNavigationEpoxyController.getSelectedItem() == editorTool) {
            return;
        }
        ViewInflater callbacks = editorNavigationEpoxyController.getCallbacks();
        if (callbacks != null) {
            callbacks.invoke(editorTool);
        }
    }

    /** The entry point of DispatchingClickListener kind 6 (a tool of the bar). */
    public static void buildModels$lambda$2$lambda$0(EditorNavigationEpoxyController editorNavigationEpoxyController, EditorTool editorTool, View view) {
        buildModels$lambda$4$lambda$3$lambda$2(editorNavigationEpoxyController, editorTool, view);
    }

    /**
     * Runs on each rebuild request from the delegates. The order of the rows follows the order of
     * the items list.
     */
    @Override // com.airbnb.epoxy.EpoxyController
    public void buildModels() {
        for (EditorTool editorTool : getItems()) {
            EditorNavigationItemViewModel editorNavigationItemViewModel = new EditorNavigationItemViewModel();
            editorNavigationItemViewModel.o(editorTool.getTitle());
            // Bit 0 records that the tool was set. The model's validation step throws if it is
            // missing.
            editorNavigationItemViewModel.changedFlags.set(0);
            editorNavigationItemViewModel.q();
            editorNavigationItemViewModel.tool = editorTool;
            editorNavigationItemViewModel.q();
            // Reference comparison, so at most one row is marked when tools are distinct objects.
            editorNavigationItemViewModel.itemSelected = editorTool == getSelectedItem();
            // Listener kind 6 routes a tap on this row to the static handler, bound to this
            // controller and this tool.
            SearchLogUiActionMapper searchLogUiActionMapper = new SearchLogUiActionMapper(6, this, editorTool);
            editorNavigationItemViewModel.q();
            editorNavigationItemViewModel.clickListener = searchLogUiActionMapper;
            add(editorNavigationItemViewModel);
        }
    }

    public final ViewInflater getCallbacks() {
        return (ViewInflater) this.callbacksDelegate.getValue(this, $$delegatedProperties[2]);
    }

    public final List<EditorTool> getItems() {
        return (List) this.itemsDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final EditorTool getSelectedItem() {
        return (EditorTool) this.selectedItemDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setCallbacks(ViewInflater viewInflater) {
        this.callbacksDelegate.setValue(this, viewInflater, $$delegatedProperties[2]);
    }

    public final void setItems(List<? extends EditorTool> list) {
        this.itemsDelegate.setValue(this, list, $$delegatedProperties[0]);
    }

    public final void setSelectedItem(EditorTool editorTool) {
        this.selectedItemDelegate.setValue(this, editorTool, $$delegatedProperties[1]);
    }
}
