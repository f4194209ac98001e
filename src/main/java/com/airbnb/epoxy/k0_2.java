package com.airbnb.epoxy;

/** Epoxy's GeneratedModel hooks under the names the decompiled models use: a is handlePreBind, b handlePostBind. */
public interface k0_2 {
    void a(Object view, int position);

    void b(int position, Object view);
}
