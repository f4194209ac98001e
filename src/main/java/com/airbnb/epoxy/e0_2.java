package com.airbnb.epoxy;

import android.view.View;
import android.view.ViewGroup;

/**
 * Epoxy's EpoxyModel under the name the app's hand-written models extend, with the members they
 * override or call under their short names: c addTo, d addWithDebugValidation, e/f bind, h
 * buildView, i getDefaultLayout, j getSpanSize, k getViewType, l/m id, q onMutation, t unbind, u
 * validateStateHasNotChangedSinceAdded; the field h is the span size override. c(w_2) is the
 * overload the remove-background models override.
 */
public abstract class e0_2<T> extends EpoxyModel<T> {
    public EpoxyModel.SpanSizeOverrideCallback h;

    public void c(EpoxyController controller) {
        if (controller instanceof w_2) {
            c((w_2) controller);
        } else {
            controller.addInternal(this);
        }
    }

    /** Adds the model to a w_2 controller (the remove-background models override it). */
    public void c(w_2 controller) {
        controller.addInternal(this);
    }

    @Override
    public void addTo(EpoxyController controller) {
        c(controller);
    }

    public final void d(EpoxyController controller) {
        addWithDebugValidation(controller);
    }

    /** Binds with the previously bound model; a model of another class is bound as new. */
    public void e(EpoxyModel previouslyBound, Object view) {
        if (previouslyBound instanceof e0_2) {
            e((e0_2) previouslyBound, view);
        } else {
            f(view);
        }
    }

    public void e(e0_2 previouslyBound, Object view) {
        f(view);
    }

    @Override
    public void bind(T view, EpoxyModel<?> previouslyBoundModel) {
        e((EpoxyModel) previouslyBoundModel, view);
    }

    public void f(Object view) {
    }

    @Override
    public void bind(T view) {
        f(view);
    }

    public View h(ViewGroup parent) {
        return super.buildView(parent);
    }

    @Override
    public View buildView(ViewGroup parent) {
        return h(parent);
    }

    public abstract int i();

    @Override
    protected int getDefaultLayout() {
        return i();
    }

    public int j(int totalSpanCount) {
        return 1;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return h != null ? h.getSpanSize(totalSpanCount, position, itemCount) : j(totalSpanCount);
    }

    public int k() {
        return super.getViewType();
    }

    @Override
    protected int getViewType() {
        return k();
    }

    public EpoxyModel l(long id) {
        return super.id(id);
    }

    /** id(long) under the name the photo editor's bottom bar gives its models their tool's title by. */
    public EpoxyModel o(long id) {
        return super.id(id);
    }

    public EpoxyModel m(CharSequence id) {
        return super.id(id);
    }

    public final void q() {
        onMutation();
    }

    public void t(Object view) {
    }

    @Override
    public void unbind(T view) {
        t(view);
    }

    public final void u(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }
}
