package ixvelio.app.remove.screen.anime.effects;

import lj.ObservableDelegate;
import pj.PropertyReference;

/**
 * A delegated property of a style grid's controller (kind 0 the callback, 1 the styles): setting it
 * rebuilds the grid's models.
 */
public final class EffectsDelegate extends ObservableDelegate {
    public final int kind;
    public final EffectsEpoxyController controller;

    public EffectsDelegate(Object initialValue, EffectsEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void afterChange(PropertyReference property) {
        controller.requestModelBuild();
    }
}
