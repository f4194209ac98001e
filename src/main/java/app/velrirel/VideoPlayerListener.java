package app.velrirel;

import android.view.View;

import androidx.media3.ui.PlayerView;

import media.PlayerListener;
import playback.PlaybackException;
import timber.log.Timber;

/**
 * The anime video screen's player listener: once the video plays, the background behind the
 * thumbnail goes so the video shows; when it stops, the player's controls show.
 */
public final class VideoPlayerListener implements PlayerListener {
    public final VideoResultFragment fragment;

    public VideoPlayerListener(VideoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (fragment.binding == null) {
            return;
        }
        if (isPlaying) {
            fragment.requireBinding$1().thumbnailBackground.setVisibility(View.GONE);
        } else {
            ((PlayerView) fragment.requireBinding$1().playerView).showController();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Timber.e(error, "The anime video cannot play");
    }
}
