/*
 * Plays the restoration video. onCreateView binds the layout and G drops the binding. N builds an
 * ExoPlayerImpl, attaches it to the PlayerView and seeks to the saved window and position, K and L
 * pause and resume it, and O stores position, window and play-when-ready before releasing it, so
 * the next N resumes where playback stopped. P starts collecting view-model state with
 * CollectViewModelState and requests the video preview, while ImagePreviewLoader reads the player
 * field to load the video.
 */
package app.remove.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;
import androidx.media3.ui.PlayerView;

import app.velrirel.PlaybackListener;

import app.dialog.FragmentArgsProvider;
import app.dialog.ViewModelProviderLambda;

import com.google.android.gms.internal.measurement.m3_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import databinding.EditorItemViewBinding;

import playback.ExoPlayerBuilder;
import playback.ExoPlayerImpl;

import intrinsics.KotlinIntrinsics;

public final class RestorationVideoFragment extends z_2
{
    public EditorItemViewBinding binding;
    /**
     * Non-null only from N until O; K, L, O and ImagePreviewLoader all check it for null.
     */
    public ExoPlayerImpl player;
    public int windowIndex;
    public long positionMs;
    public final Lazy viewModel;
    /**
     * Starts true so the first player plays as soon as it is ready; afterwards it carries the
     * value saved in O.
     */
    public boolean playWhenReady;
    
    public RestorationVideoFragment() {
        super(ixvelio.app.remove.R.layout.fragment_anime_video_result);
        this.viewModel = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, new FragmentArgsProvider(15, this), 13));
        this.playWhenReady = true;
    }
    
    public final EditorItemViewBinding getBinding() {
        final EditorItemViewBinding binding = this.binding;
        if (binding == null) {
            // Thrown before onCreateView has bound the view or after G has cleared it.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return binding;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view != null) {
            this.binding = EditorItemViewBinding.bind(view);
        }
        else {
            view = null;
        }
        return view;
    }
    
    @Override
    public final void G() {
        F = true;
        this.binding = null;
    }
    
    @Override
    public final void K() {
        F = true;
        final ExoPlayerImpl player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
    
    @Override
    public final void L() {
        F = true;
        final ExoPlayerImpl player = this.player;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
    
    @Override
    public final void N() {
        F = true;
        ((PlayerView)this.getBinding().playerView).setControllerAutoShow(false);
        final ExoPlayerBuilder builder = new ExoPlayerBuilder(this.U());
        com.bumptech.glide.c_2.l(!builder.built);
        builder.built = true;
        final ExoPlayerImpl player = new ExoPlayerImpl(builder);
        ((PlayerView)this.getBinding().playerView).setPlayer(player);
        player.setPlayWhenReady(this.playWhenReady);
        // On the first build windowIndex and positionMs are 0, so playback starts at the beginning
        // of the first item.
        player.seekTo(this.windowIndex, this.positionMs, false);
        player.listeners.add(new PlaybackListener(1, this));
        this.player = player;
    }
    
    @Override
    public final void O() {
        F = true;
        final ExoPlayerImpl player = this.player;
        if (player != null) {
            // Stored before release so the next N can seek back: a stop at 12000 ms in item 0
            // resumes at 12000 ms in item 0.
            this.positionMs = player.getCurrentPosition();
            this.windowIndex = player.getCurrentItemIndex();
            this.playWhenReady = player.getPlayWhenReady();
            player.release();
        }
        // Cleared even when it was already null, so K, L and ImagePreviewLoader skip the released
        // player.
        this.player = null;
    }
    
    @Override
    public final void P(final View view) {
        // The video request only starts generation while the model has no video URL yet.
        KotlinIntrinsics.launchInViewLifecycle(this, new CollectViewModelState(this, null));
        ((RestorationViewModel)this.viewModel.getValue()).loadVideoPreview();
    }
}
