/*
 * Reacts to player events for one of two video fragments, chosen by the type passed in. Type 0
 * treats the fragment as a VideoResultFragment and any other value as a RestorationVideoFragment.
 * When playback starts, it launches a coroutine in that fragment's view lifecycle scope and hides
 * the thumbnail background; when playback stops, it shows the player controls. Player errors are
 * logged the same way for both types.
 */
package app.velrirel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import app.remove.tasks.RestorationVideoFragment;
import app.remove.tasks.RestorationVideoFragment$onStart$2$onIsPlayingChanged$1;

import intrinsics.KotlinIntrinsics;

import logging.ErrorLogger;

import media.PlayerListener;

import playback.PlaybackException;

import scopes.CoroutineLauncher;

public final class PlaybackListener implements PlayerListener {
    public final Fragment fragment;
    /**
     * Selects the branch in each callback; it must match the fragment's class or the casts below
     * throw ClassCastException.
     */
    public final int type;

    public PlaybackListener(int i, Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // media.PlayerListener
    public final void onIsPlayingChanged(boolean z) {
        int i = this.type;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (z) {
                    VideoResultFragment videoResultFragment = (VideoResultFragment) fragment;
                    // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    CoroutineLauncher.lifecycleScopeOf(videoResultFragment.getViewLifecycleOwner()).g(new VideoResultFragment$onStart$2$onIsPlayingChanged$1(videoResultFragment, null));
                    View view = videoResultFragment.requireBinding$1().thumbnailBackground;
                    KotlinIntrinsics.checkNotNullExpressionValue(view, "thumbnailBackground");
                    // 8 is View.GONE, so the background stops taking layout space while the video
                    // plays.
                    view.setVisibility(8);
                    return;
                }
                VideoResultFragment videoResultFragment2 = (VideoResultFragment) fragment;
                PlayerView playerView = (PlayerView) videoResultFragment2.requireBinding$1().playerView;
                // When playback stops, the controls are shown explicitly because
                // VideoResultFragment turns off controller auto-show in onStart.
                playerView.showController();
                return;
            // Every type other than 0 lands here, not just 1, and is cast to
            // RestorationVideoFragment.
            default:
                if (z) {
                    RestorationVideoFragment restorationVideoFragment = (RestorationVideoFragment) fragment;
                    CoroutineLauncher.lifecycleScopeOf(restorationVideoFragment.getViewLifecycleOwner()).g(new RestorationVideoFragment$onStart$2$onIsPlayingChanged$1(restorationVideoFragment, null));
                    View view2 = restorationVideoFragment.getBinding().thumbnailBackground;
                    KotlinIntrinsics.checkNotNullExpressionValue(view2, "thumbnailBackground");
                    view2.setVisibility(8);
                    return;
                }
                RestorationVideoFragment restorationVideoFragment2 = (RestorationVideoFragment) fragment;
                PlayerView playerView2 = (PlayerView) restorationVideoFragment2.getBinding().playerView;
                playerView2.showController();
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onPlayerError(PlaybackException playbackException) {
        int i = this.type;
        switch (i) {
            case 0:
                // Both branches reject a null error before passing it to ErrorLogger.
                KotlinIntrinsics.checkNotNullParameter(playbackException, "error");
                ErrorLogger.INSTANCE.log(playbackException);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(playbackException, "error");
                ErrorLogger.INSTANCE.log(playbackException);
                return;
        }
    }
}
