/*
 * Epoxy model that creates a StickerItemView in code and fills it from a StickerItem and an
 * optional wrapped click listener. f copies both values into a fresh view, and e copies only what
 * differs from the previous model. b then reads the item and listener back from the view, loads
 * the url with Glide and attaches the listener, so f or e must fill the view before b runs. equals
 * and hashCode compare the item and whether a listener exists.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class StickerItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {

    public WrappedEpoxyModelClickListener clickListener = null;

    // Bit 0 is set once the required item has been assigned.
    public final BitSet assignedAttributes = new BitSet(2);

    public StickerItem item;

    @Override
    public final void c(EpoxyController epoxyController) {
        super.c(epoxyController);
        d(epoxyController);
        BitSet bitSet = this.assignedAttributes;
        // StickerItemEpoxyController.buildModels sets bit 0 before adding, so this throws only for
        // a model built some other way.
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StickerItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StickerItemViewModel stickerItemViewModel = (StickerItemViewModel) obj;
        StickerItem stickerItem = this.item;
        if (stickerItem == null ? stickerItemViewModel.item != null : !stickerItem.equals(stickerItemViewModel.item)) {
            return false;
        }
        // Only the presence of a listener is compared, so two models whose listeners differ but
        // are both set count as equal.
        if ((this.clickListener == null) != (stickerItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = n0.b_2.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StickerItem stickerItem = this.item;
        // Mirrors equals: it adds the item's hash and then 1 or 0 for listener presence, so models
        // that are equal under equals hash alike.
        return ((hashCode + (stickerItem != null ? stickerItem.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int j(int i10) {
        return i10;
    }

    @Override
    public final EpoxyModel id(long j10) {
        super.id(j10);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StickerItemViewModel_{item_StickerItem=");
        sb2.append(this.item);
        sb2.append(", clickListener_OnClickListener=");
        sb2.append(this.clickListener);
        sb2.append("}");
        return sb2.toString() + super.toString();
    }

    @Override
    public final void a(Object obj, int i10) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        u(i10, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i10, Object obj) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        u(i10, "The model was changed during the bind call.");
        ImageView imageView = stickerItemView.binding.imageView;
        // Glide shows ic_image_place_holder until the url loads; getItem throws if no item was set
        // on the view.
        RequestManager requestManager = Glide.with(imageView);
        String url = stickerItemView.getItem().url;
        requestManager.load(url).placeholder(R.drawable.ic_image_place_holder).into(imageView);
        stickerItemView.setOnClickListener(stickerItemView.clickListener);
    }

    /**
     * Compares this model with the one previously bound to the view: a model of another type gets
     * a full copy, and otherwise each field is copied only when it changed.
     */
    @Override
    public final void e(EpoxyModel epoxyModel, Object obj) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        if (!(epoxyModel instanceof StickerItemViewModel)) {
            stickerItemView.setClickListener(this.clickListener);
            stickerItemView.setItem(this.item);
            return;
        }
        StickerItemViewModel stickerItemViewModel = (StickerItemViewModel) epoxyModel;
        WrappedEpoxyModelClickListener listener = this.clickListener;
        // Compared by presence only, matching equals.
        if ((listener == null) != (stickerItemViewModel.clickListener == null)) {
            stickerItemView.setClickListener(listener);
        }
        StickerItem stickerItem = this.item;
        StickerItem stickerItem2 = stickerItemViewModel.item;
        // Null-safe inequality check: the item is reassigned when one side is null and the other
        // is not, or when the urls differ, since StickerItem equality is by url.
        if (stickerItem != null ? !stickerItem.equals(stickerItem2) : stickerItem2 != null) {
            stickerItemView.setItem(this.item);
        }
    }

    @Override
    public final void f(Object obj) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        stickerItemView.setClickListener(this.clickListener);
        stickerItemView.setItem(this.item);
    }

    /**
     * Clears only the view's stored listener field, which drops its reference to this model's
     * listener.
     */
    @Override
    public final void t(Object obj) {
        ((StickerItemView) obj).setClickListener(null);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View stickerItemView = new StickerItemView(viewGroup.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the item fills its grid
        // cell's width and sizes its height to its content.
        stickerItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return stickerItemView;
    }
}
