/*
 * Forwards a click on a text preset tile to TextItemEpoxyController's static handler. It passes
 * the controller and TextStyleBuilder this listener was built with, along with the clicked model,
 * its parent view, the clicked view and the position.
 */
package modelclicks;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemView;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemViewModel;

/** A text preset tile's click (kind 18): handed to TextItemEpoxyController.handleItemClick. */
public final class IndexedModelClickListener implements OnModelClickListener {
    public final int kind;
    public final TextItemEpoxyController controller;
    public final TextStyleBuilder item;

    public IndexedModelClickListener(int kind, TextItemEpoxyController controller, TextStyleBuilder item) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // The model and parent view are cast to TextItemViewModel and TextItemView, so a listener
        // attached to another model type throws ClassCastException on click.
        TextItemEpoxyController.handleItemClick(controller, item, (TextItemViewModel) model, (TextItemView) parentView, clickedView, position);
    }
}
