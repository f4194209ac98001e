package app.ui.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Base of the picker's generated Epoxy models: Epoxy's model-with-holder under the short member
 * names their compiled code uses (a, b the bind checks, w the holder, m/n/o the id, q a change, h
 * the span).
 */
public abstract class HolderModel extends EpoxyModelWithHolder implements GeneratedModel {
    /** The grid span this model takes; null for Epoxy's own rule. */
    public EpoxyModel.SpanSizeOverrideCallback h;

    /** Checked before the model binds. */
    public abstract void a(Object holder, int position);

    /** Checked after the model bound. */
    public abstract void b(int position, Object holder);

    /** A new holder for the model's view. */
    public abstract EpoxyHolder w();

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        a(holder, position);
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        b(position, holder);
    }

    @Override
    protected final EpoxyHolder createNewHolder(ViewParent parent) {
        return w();
    }

    public final void u(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    /** Marks a change of the model (Epoxy rejects changes once it is added). */
    public final void q() {
        onMutation();
    }

    public final HolderModel m(CharSequence id) {
        id(id);
        return this;
    }

    public final HolderModel n(CharSequence key, CharSequence id) {
        id(key, id);
        return this;
    }

    public final HolderModel o(long id) {
        id(id);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return h != null ? h.getSpanSize(totalSpanCount, position, itemCount) : super.getSpanSize(totalSpanCount, position, itemCount);
    }
}
