package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool;

/**
 * The app's merged click listener built as new SearchLogUiActionMapper(index, owner, item). Only
 * index 6 (a tool of the photo editor's bottom bar) has a caller in the build; the other indices
 * belong to the merged files issue 20 brings in.
 */
public final class SearchLogUiActionMapper implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final Object item;

    public SearchLogUiActionMapper(int index, Object owner, Object item) {
        this.index = index;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (index == 6) {
            EditorNavigationEpoxyController.handleItemClick((EditorNavigationEpoxyController) owner, (EditorTool) item, view);
        } else {
            throw new IllegalStateException("No click action " + index + " in the build");
        }
    }
}
