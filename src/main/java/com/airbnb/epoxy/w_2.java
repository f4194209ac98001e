package com.airbnb.epoxy;

/** Epoxy's EpoxyController as the decompiled generated models add themselves to it. */
public abstract class w_2 extends EpoxyController {
    @Override
    public void addInternal(EpoxyModel<?> modelToAdd) {
        super.addInternal(modelToAdd);
    }
}
