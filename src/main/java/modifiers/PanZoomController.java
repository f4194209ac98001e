package modifiers;

import continuations.Resumable;
import uicore.FlingCallback;
import uicore.ScrollCallback;
import uimodifier.UiModifier;

public interface PanZoomController {
    long computeTranslation(long delta, int source, ScrollCallback callback);

    UiModifier modifier();

    boolean isActive();

    /**
     * awaitGesture takes a continuation, so it is called from a coroutine.
     */
    Object awaitGesture(long velocity, FlingCallback callback, Resumable continuation);
}
