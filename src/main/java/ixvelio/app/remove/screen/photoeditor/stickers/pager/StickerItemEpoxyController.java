/*
 * Builds one Epoxy model per sticker in the current items list, each bound to its StickerItem and
 * a click listener. Items and callbacks each sit in a StickerItemRebuildDelegate whose c hook
 * calls requestModelBuild. A click hands the sticker to the callbacks function when one is set;
 * unlike the tab controller, this one keeps no selection.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.view.View;

import clicks.ModelClickAction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ij.n_2;
import ij.x_2;

import java.util.List;

import callbacks.SpanSizeCallback;

import vi.t_2;
import kotlin.jvm.functions.Function1;

public final class StickerItemEpoxyController extends EpoxyController {

    public static final int $stable = 8;
    /**
     * Slot 0 is items and slot 1 is callbacks, matching the indices passed to each delegate in the
     * constructor.
     */
    static final kotlin.reflect.KProperty[] $$delegatedProperties = {new n_2(StickerItemEpoxyController.class, "items", "getItems()Ljava/util/List;", 0), n0.b_2.i(StickerItemEpoxyController.class, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, x_2.a)};

    private final lj.c_2 itemsDelegate;

    private final lj.c_2 callbacksDelegate;

    public StickerItemEpoxyController() {
        t_2 emptyList = t_2.c;
        this.itemsDelegate = new StickerItemRebuildDelegate(emptyList, this, 0);
        this.callbacksDelegate = new StickerItemRebuildDelegate(null, this, 1);
    }

    // Each sticker takes a fifth of the grid's span count.
    private static final int buildModels$lambda$4$lambda$3$lambda$2(int i10, int i11, int i12) {
        return i10 / 5;
    }

    private static final void buildModels$lambda$4$lambda$3$lambda$1(StickerItemEpoxyController stickerItemEpoxyController, StickerItem stickerItem, StickerItemViewModel stickerItemViewModel, StickerItemView stickerItemView, View view, int i10) {
        oh.d_2.n(stickerItemEpoxyController, "this$0");
        oh.d_2.n(stickerItem, "$item");
        Function1<Object, Object> callbacks = stickerItemEpoxyController.getCallbacks();
        if (callbacks != null) {
            callbacks.invoke(stickerItem);
        }
    }

    /**
     * Public static route to the span-size function, with the same arguments and result.
     */
    public static int spanSizeFor(int i10, int i11, int i12) {
        return buildModels$lambda$4$lambda$3$lambda$2(i10, i11, i12);
    }

    /**
     * Public static route to the click handler above.
     */
    public static void dispatchItemClick(StickerItemEpoxyController stickerItemEpoxyController, StickerItem stickerItem, StickerItemViewModel stickerItemViewModel, StickerItemView stickerItemView, View view, int i10) {
        buildModels$lambda$4$lambda$3$lambda$1(stickerItemEpoxyController, stickerItem, stickerItemViewModel, stickerItemView, view, i10);
    }

    @Override
    public void buildModels() {
        for (StickerItem stickerItem : getItems()) {
            StickerItemViewModel stickerItemViewModel = new StickerItemViewModel();
            // The model id is fileName, not the full url, so two stickers whose urls end in the
            // same file name share an id.
            stickerItemViewModel.id(stickerItem.fileName);
            // Marks the item as assigned; StickerItemViewModel.c throws IllegalStateException when
            // bit 0 is clear.
            stickerItemViewModel.assignedAttributes.set(0);
            stickerItemViewModel.q();
            stickerItemViewModel.item = stickerItem;
            ModelClickAction clickAction = new ModelClickAction(16, this, stickerItem);
            stickerItemViewModel.q();
            stickerItemViewModel.clickListener = new WrappedEpoxyModelClickListener(clickAction);
            SpanSizeCallback spanSizeCallback = new SpanSizeCallback(19);
            stickerItemViewModel.h = spanSizeCallback;
            add(stickerItemViewModel);
        }
    }

    public final Function1<Object, Object> getCallbacks() {
        return (Function1<Object, Object>) this.callbacksDelegate.a(this, $$delegatedProperties[1]);
    }

    public final List<StickerItem> getItems() {
        return (List) this.itemsDelegate.a(this, $$delegatedProperties[0]);
    }

    public final void setCallbacks(Function1<Object, Object> callbacks) {
        this.callbacksDelegate.b(this, callbacks, $$delegatedProperties[1]);
    }

    public final void setItems(List<StickerItem> list) {
        oh.d_2.n(list, "<set-?>");
        this.itemsDelegate.b(this, list, $$delegatedProperties[0]);
    }
}
