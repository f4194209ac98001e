package playback;

/** A playback failure of the app's player (media3's PlaybackException as its cause). */
public final class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(androidx.media3.common.PlaybackException cause) {
        super(cause.getMessage(), cause);
        this.errorCode = cause.errorCode;
    }
}
