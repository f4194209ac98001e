/*
 * Turns a list of sticker tabs into Epoxy models, one per tab, and flags the tab that matches the
 * selected item. Items, callbacks and the selected item each live in a StickerTabRebuildDelegate
 * whose c hook calls requestModelBuild. A click on a tab first stores it as the selected item and
 * then passes the tab and the click's int argument to the callbacks function, if one is set.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.view.View;

import clicks.ModelClickAction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ij.n_2;
import ij.x_2;

import java.util.List;

import vi.t_2;
import kotlin.jvm.functions.Function2;

public final class StickerTabEpoxyController extends EpoxyController {

    public static final int $stable = 8;
    /**
     * Property descriptors sit in fixed slots: 0 is items, 1 is callbacks and 2 is selectedItem.
     * Each getter and setter passes the slot that matches its delegate, so this order must stay in
     * step with the indices given in the constructor.
     */
    static final kotlin.reflect.KProperty[] $$delegatedProperties = {new n_2(StickerTabEpoxyController.class, "items", "getItems()Ljava/util/List;", 0), n0.b_2.i(StickerTabEpoxyController.class, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function2;", 0, x_2.a), n0.b_2.i(StickerTabEpoxyController.class, "selectedItem", "getSelectedItem()Lsnapedit/app/remove/screen/photoeditor/stickers/StickerTab;", 0, x_2.a)};

    private final lj.c_2 itemsDelegate;

    private final lj.c_2 callbacksDelegate;

    private final lj.c_2 selectedItemDelegate;

    /**
     * Indices 0, 1 and 2 tell each StickerTabRebuildDelegate which property it serves; items
     * starts as t_2.c, while callbacks and the selected item start as null.
     */
    public StickerTabEpoxyController() {
        t_2 emptyList = t_2.c;
        this.itemsDelegate = new StickerTabRebuildDelegate(emptyList, this, 0);
        this.callbacksDelegate = new StickerTabRebuildDelegate(null, this, 1);
        this.selectedItemDelegate = new StickerTabRebuildDelegate(null, this, 2);
    }

    /**
     * Stores the selection before invoking the callback with the tab and i; when callbacks is
     * null, the click only updates the selection.
     */
    private static final void buildModels$lambda$4$lambda$3$lambda$2(StickerTabEpoxyController stickerTabEpoxyController, StickerTab stickerTab, StickerTabItemModel stickerTabItemModel, StickerTabItemView stickerTabItemView, View view, int i) {
        oh.d_2.n(stickerTabEpoxyController, "this$0");
        oh.d_2.n(stickerTab, "$item");
        stickerTabEpoxyController.setSelectedItem(stickerTab);
        Function2<Object, Object, Object> callbacks = stickerTabEpoxyController.getCallbacks();
        if (callbacks != null) {
            callbacks.invoke(stickerTab, i);
        }
    }

    /**
     * Public static route into the click handler above, taking the same arguments.
     */
    public static void dispatchItemClick(StickerTabEpoxyController stickerTabEpoxyController, StickerTab stickerTab, StickerTabItemModel stickerTabItemModel, StickerTabItemView stickerTabItemView, View view, int i) {
        buildModels$lambda$4$lambda$3$lambda$2(stickerTabEpoxyController, stickerTab, stickerTabItemModel, stickerTabItemView, view, i);
    }

    @Override
    public void buildModels() {
        for (StickerTab stickerTab : getItems()) {
            StickerTabItemModel stickerTabItemModel = new StickerTabItemModel();
            // The id is the tab's full toString, so tabs with equal content get equal ids.
            stickerTabItemModel.id(stickerTab.toString());
            stickerTabItemModel.assignedAttributes.set(0);
            stickerTabItemModel.q();
            stickerTabItemModel._item_StickerTab = stickerTab;
            boolean areEqual = oh.d_2.g(getSelectedItem(), stickerTab);
            stickerTabItemModel.q();
            stickerTabItemModel._itemSelected_Boolean = areEqual;
            ModelClickAction clickAction = new ModelClickAction(15, this, stickerTab);
            stickerTabItemModel.q();
            stickerTabItemModel._clickListener_OnClickListener = new WrappedEpoxyModelClickListener(clickAction);
            add(stickerTabItemModel);
        }
    }

    public final Function2<Object, Object, Object> getCallbacks() {
        return (Function2<Object, Object, Object>) this.callbacksDelegate.a(this, $$delegatedProperties[1]);
    }

    public final List<StickerTab> getItems() {
        return (List) this.itemsDelegate.a(this, $$delegatedProperties[0]);
    }

    public final StickerTab getSelectedItem() {
        return (StickerTab) this.selectedItemDelegate.a(this, $$delegatedProperties[2]);
    }

    public final void setCallbacks(Function2<Object, Object, Object> callbacks) {
        this.callbacksDelegate.b(this, callbacks, $$delegatedProperties[1]);
    }

    public final void setItems(List<StickerTab> list) {
        oh.d_2.n(list, "<set-?>");
        this.itemsDelegate.b(this, list, $$delegatedProperties[0]);
    }

    public final void setSelectedItem(StickerTab stickerTab) {
        this.selectedItemDelegate.b(this, stickerTab, $$delegatedProperties[2]);
    }
}
