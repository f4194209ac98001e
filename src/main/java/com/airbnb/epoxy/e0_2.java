package com.airbnb.epoxy;

import android.view.View;
import android.view.ViewGroup;

/**
 * Epoxy's EpoxyModel under the name the decompiled generated models use, with their method names:
 * c addTo, d addWithDebugValidation, e/f bind, h buildView, i getDefaultLayout, j getSpanSize,
 * k getViewType, l id, t unbind, u validateStateHasNotChangedSinceAdded.
 */
public abstract class e0_2 extends EpoxyModel<Object> implements GeneratedModel<Object> {
    public void c(w_2 controller) {
        super.addTo(controller);
    }

    protected final void d(w_2 controller) {
        addWithDebugValidation(controller);
    }

    public void e(e0_2 previousModel, Object view) {
        super.bind(view, previousModel);
    }

    public void f(Object view) {
        super.bind(view);
    }

    public View h(ViewGroup parent) {
        return super.buildView(parent);
    }

    public abstract int i();

    public int j(int totalSpanCount) {
        return 1;
    }

    public int k() {
        return super.getViewType();
    }

    public e0_2 l(long id) {
        super.id(id);
        return this;
    }

    public void t(Object view) {
        super.unbind(view);
    }

    protected final void u(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        if (this instanceof k0_2) {
            ((k0_2) this).a(view, position);
        }
    }

    @Override
    public final void handlePostBind(Object view, int position) {
        if (this instanceof k0_2) {
            ((k0_2) this).b(position, view);
        }
    }

    @Override
    public final void addTo(EpoxyController controller) {
        c((w_2) controller);
    }

    @Override
    public final void bind(Object view, EpoxyModel<?> previouslyBoundModel) {
        if (previouslyBoundModel instanceof e0_2) {
            e((e0_2) previouslyBoundModel, view);
        } else {
            f(view);
        }
    }

    @Override
    public final void bind(Object view) {
        f(view);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        return h(parent);
    }

    @Override
    protected final int getDefaultLayout() {
        return i();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return j(totalSpanCount);
    }

    @Override
    protected final int getViewType() {
        return k();
    }

    @Override
    public final void unbind(Object view) {
        t(view);
    }
}
