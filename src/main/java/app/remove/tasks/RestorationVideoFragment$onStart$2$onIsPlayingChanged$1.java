package app.remove.tasks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block PlaybackListener launches when the restoration video starts playing: it hides the
 * player's controls shortly after (stopPlayerAfterDelay).
 */
public final class RestorationVideoFragment$onStart$2$onIsPlayingChanged$1 implements Function2<Object, Object, Object> {
    public final RestorationVideoFragment fragment;

    public RestorationVideoFragment$onStart$2$onIsPlayingChanged$1(RestorationVideoFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return StopPlayerAfterDelayKt.stopPlayerAfterDelay(fragment, (Continuation) continuation);
    }
}
