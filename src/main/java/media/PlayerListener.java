package media;

import playback.PlaybackException;

/** The player events the video screens follow. */
public interface PlayerListener {
    void onIsPlayingChanged(boolean isPlaying);

    void onPlayerError(PlaybackException error);
}
