/*
 * Routes a click on a filter-menu row to one of two static handlers on FilterMenuEpoxyController.
 * The handler is chosen by the type fixed at construction, and the controller and FilterItem
 * captured at construction are passed along with the clicked model, view and position.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.view.View;

import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.OnModelClickListener;

public final class FilterItemClickHandler implements OnModelClickListener<e0_2<?>, Object> {
    public final int type;
    public final FilterMenuEpoxyController controller;
    public final FilterItem item;

    public FilterItemClickHandler(FilterMenuEpoxyController filterMenuEpoxyController, FilterItem filterItem, int type) {
        this.type = type;
        this.controller = filterMenuEpoxyController;
        this.item = filterItem;
    }

    @Override
    public final void onClick(e0_2 model, Object view, View clickedView, int position) {
        // Type 0 handles the "none" entry, any other type a regular filter item
        switch (this.type) {
            case 0:
                // The model and view are cast to the none-entry types, so a handler built with
                // type 0 but attached to a regular row would throw ClassCastException.
                FilterMenuEpoxyController.onNoneItemClick(this.controller, this.item, (FilterItemNoneModel) model, (FilterItemNoneView) view, clickedView, position);
                return;
            default:
                // Every type other than 0 casts to FilterItemViewModel and FilterItemView, so a
                // none row given a non-zero type fails the same way.
                FilterMenuEpoxyController.onItemClick(this.controller, this.item, (FilterItemViewModel) model, (FilterItemView) view, clickedView, position);
                return;
        }
    }
}
