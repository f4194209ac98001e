package app.velrirel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block PlaybackListener launches when the anime video starts playing: it hides the player's
 * controls shortly after, as the restoration video does.
 */
public final class VideoResultFragment$onStart$2$onIsPlayingChanged$1 implements Function2<Object, Object, Object> {
    public final VideoResultFragment fragment;

    public VideoResultFragment$onStart$2$onIsPlayingChanged$1(VideoResultFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return VideoControlsKt.hideControllerAfterDelay(fragment, (Continuation) continuation);
    }
}
