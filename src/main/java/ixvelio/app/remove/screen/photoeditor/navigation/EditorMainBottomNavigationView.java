/*
 * Horizontal Epoxy list that shows the editor's main tool bar. Its controller is built lazily by
 * EditorActionFunction with index 1, which also wires this view as the callback for tool taps.
 * setTools supplies the tools and setTool marks one as selected. Both go through the controller's
 * delegated properties, so each call triggers a model rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.List;

import app.support.StreamBridge;


import core.SafeLazy;

public final class EditorMainBottomNavigationView extends EpoxyRecyclerView {

    /**
     * Held for other code. Nothing in this class calls it.
     */
    public EditorNavigationListener listener;

    /**
     * The last tool accepted by setTool. A rejected tool leaves it unchanged.
     */
    public EditorTool tool;

    public final SafeLazy menuLazy;

    public EditorMainBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The lazy holder must exist before setController, because getMenuEpoxyController reads
        // it.
        this.menuLazy = new SafeLazy(new EditorActionFunction(this, 1));
        setController(getMenuEpoxyController());
    }

    private final EditorNavigationEpoxyController getMenuEpoxyController() {
        return (EditorNavigationEpoxyController) this.menuLazy.getValue();
    }

    public final EditorNavigationListener getListener() {
        return this.listener;
    }

    public final EditorTool getTool() {
        return this.tool;
    }

    public final void setListener(EditorNavigationListener editorNavigationListener) {
        this.listener = editorNavigationListener;
    }

    public final void setTool(EditorTool editorTool) {
        // Tools matched by isCropTool leave the current selection unchanged
        if (com.bumptech.glide.e_2.f0(editorTool != null ? Boolean.valueOf(StreamBridge.isCropTool(editorTool)) : null)) {
            return;
        }
        // Stores the tool, then updates the controller. The controller's delegate requests a
        // rebuild, so the highlight moves to this tool.
        this.tool = editorTool;
        getMenuEpoxyController().setSelectedItem(editorTool);
    }

    public final void setTools(List<? extends EditorTool> list) {
        // Replaces the whole list and triggers a rebuild. A null list is passed on unchanged.
        getMenuEpoxyController().setItems(list);
    }
}
