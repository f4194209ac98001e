/*
 * Builds Coil transitions by passing each target and result to one crossfade factory created with
 * the given duration, so all of them share that duration.
 */
package transition;

import coil.request.ImageResult;
import coil.transition.CrossfadeTransition;
import coil.transition.Transition;
import coil.transition.TransitionTarget;

/** Coil's crossfade over the given milliseconds. */
public final class FadeTransitionFactory implements Transition.Factory {
    private final Transition.Factory crossfade;

    public FadeTransitionFactory(int durationMillis) {
        // The crossfade factory is built once here and reused for every request.
        this.crossfade = new CrossfadeTransition.Factory(durationMillis);
    }

    @Override
    public Transition create(TransitionTarget target, ImageResult result) {
        return crossfade.create(target, result);
    }
}
