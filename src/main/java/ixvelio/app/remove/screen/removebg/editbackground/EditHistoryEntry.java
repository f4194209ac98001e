package ixvelio.app.remove.screen.removebg.editbackground;

import selection.BackgroundSelection;
import transform.TransformInfo;

/** A step of the background editor's history as the view model records it (the same values by its names). */
public final class EditHistoryEntry extends EditHistoryItem {
    public final BackgroundSelection selection;
    public final float opacity;
    public final float strength;
    public final TransformInfo transform;
    public final TransformInfo cropTransform;

    public EditHistoryEntry(BackgroundSelection selection, float opacity, float strength, TransformInfo transform, TransformInfo cropTransform) {
        super(selection, opacity, strength, transform, cropTransform);
        this.selection = selection;
        this.opacity = opacity;
        this.strength = strength;
        this.transform = transform;
        this.cropTransform = cropTransform;
    }
}
