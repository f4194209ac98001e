package app.remove.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.ui.PlayerView;

import app.support.StreamBridge;
import media.PlayerListener;
import playback.PlaybackException;
import timber.log.Timber;

/**
 * The restoration video's player listener: once the video plays, the background behind the still
 * image goes and the controls hide shortly after; when it stops, the controls show.
 */
public final class RestorationPlayerListener implements PlayerListener {
    public final RestorationVideoFragment fragment;

    public RestorationPlayerListener(RestorationVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (fragment.binding == null) {
            return;
        }
        if (isPlaying) {
            StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, 0, new StopPlayerAfterDelay(fragment, null), 3);
            fragment.getBinding().thumbnailBackground.setVisibility(View.GONE);
        } else {
            ((PlayerView) fragment.getBinding().playerView).showController();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Timber.e(error, "The restoration video cannot play");
    }
}
