package com.airbnb.epoxy;

/**
 * Epoxy's GeneratedModel under the name the app's hand-written models implement, with its two
 * hooks under their short names: a before a bind, b after it.
 */
public interface k0_2<T> extends GeneratedModel<T> {
    void a(Object view, int position);

    void b(int position, Object view);

    @Override
    default void handlePreBind(EpoxyViewHolder holder, T view, int position) {
        a(view, position);
    }

    @Override
    default void handlePostBind(T view, int position) {
        b(position, view);
    }
}
