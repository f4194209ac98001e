package ixvelio.app.remove.screen.removebg.editbackground;

import selection.BackgroundSelection;
import transform.TransformInfo;

/**
 * A step of the background editor's history as undo and redo read it: the selection, the opacity
 * (blur), the blur strength (opacity), and the transforms of the subject and of the background.
 */
public class EditHistoryItem {
    public final BackgroundSelection selection;
    public final float blur;
    public final float opacity;
    public final TransformInfo foregroundTransform;
    public final TransformInfo backgroundTransform;

    public EditHistoryItem(BackgroundSelection selection, float blur, float opacity, TransformInfo foregroundTransform, TransformInfo backgroundTransform) {
        this.selection = selection;
        this.blur = blur;
        this.opacity = opacity;
        this.foregroundTransform = foregroundTransform;
        this.backgroundTransform = backgroundTransform;
    }
}
