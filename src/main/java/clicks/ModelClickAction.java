/*
 * Routes an Epoxy item click to one of three controllers' static handlers, chosen by a kind fixed
 * at construction. The stored controller and item, and the clicked model and parent view, are cast
 * to the types that kind's handler expects, then passed on with the clicked view and position.
 */
package clicks;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabItemModel;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabItemView;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemView;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemViewModel;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorItemView;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorItemViewModel;

/**
 * An item click of the sticker controllers, by kind: 15 a sticker tab (StickerTabEpoxyController),
 * 16 a sticker (StickerItemEpoxyController), 17 a colour of the text input dialog
 * (TextColorEpoxyController; the first commit's caller names it ModelClickLambda).
 */
public final class ModelClickAction implements OnModelClickListener {
    public final int kind;
    public final Object controller;
    public final Object item;

    /**
     * The kind must match the objects given with it: 15 needs a StickerTabEpoxyController and
     * StickerTab, 17 a TextColorEpoxyController and a String colour, and any other kind a
     * StickerItemEpoxyController and StickerItem. A mismatch shows up only on a click, as a
     * ClassCastException.
     */
    public ModelClickAction(int kind, Object controller, Object item) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        if (kind == 15) {
            StickerTabEpoxyController.dispatchItemClick((StickerTabEpoxyController) controller, (StickerTab) item,
                    (StickerTabItemModel) model, (StickerTabItemView) parentView, clickedView, position);
        } else if (kind == 17) {
            TextColorEpoxyController.onColorItemClick((TextColorEpoxyController) controller, (String) item,
                    (TextColorItemViewModel) model, (TextColorItemView) parentView, clickedView, position);
        } else {
            // Every kind but 15 and 17 lands here, 16 among them, so any other value is handled as
            // a sticker click.
            StickerItemEpoxyController.dispatchItemClick((StickerItemEpoxyController) controller, (StickerItem) item,
                    (StickerItemViewModel) model, (StickerItemView) parentView, clickedView, position);
        }
    }
}
