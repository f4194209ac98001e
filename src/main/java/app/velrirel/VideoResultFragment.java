/*
 * Plays the current result video and mirrors the view model's state onto its views. A player is
 * built in onStart and released in onStop. The window index, position and play-when-ready flag are
 * saved between the two, so the next onStart resumes where playback stopped. onPause and onResume
 * only toggle play-when-ready on the live player. The binding lives from onCreateView to
 * onDestroyView, and requireBinding$1 throws outside that span.
 */
package app.velrirel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import app.dialog.FragmentArgsProvider;
import app.dialog.ViewModelProviderLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import com.google.android.gms.internal.measurement.m3_2;

import databinding.EditorItemViewBinding;

import intrinsics.KotlinIntrinsics;

import playback.ExoPlayerBuilder;
import playback.ExoPlayerImpl;

import ixvelio.app.remove.R;

public final class VideoResultFragment extends androidx.fragment.app.z_2 {
    public EditorItemViewBinding binding;
    public ExoPlayerImpl player;
    public final Lazy viewModel;
    /**
     * Starts true, with window 0 and position 0, so the first onStart plays from the beginning as
     * soon as the player is ready.
     */
    public boolean playWhenReady = true;
    public int windowIndex;
    /**
     * Holds the value from getCurrentPosition, saved in onStop and fed to seekTo in onStart.
     */
    public long playbackPosition;

    public VideoResultFragment() {
        super(R.layout.fragment_anime_video_result);
        FragmentArgsProvider fragmentArgsProvider = new FragmentArgsProvider(4, this);
        this.viewModel = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, fragmentArgsProvider, 4));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The superclass inflates the layout passed to its constructor; a null view leaves binding
        // null.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView != null) {
            this.binding = EditorItemViewBinding.bind(onCreateView);
        }
        return onCreateView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The superclass callback runs first, as the framework checks. Every override here does
        // the same.
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        ExoPlayerImpl exoPlayerImpl = this.player;
        if (exoPlayerImpl != null) {
            exoPlayerImpl.setPlayWhenReady(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ExoPlayerImpl exoPlayerImpl = this.player;
        if (exoPlayerImpl != null) {
            exoPlayerImpl.setPlayWhenReady(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        // Controller auto-show is turned off next, so the controls appear only when
        // PlaybackListener shows them after playback stops.
        super.onStart();
        ((PlayerView) requireBinding$1().playerView).setControllerAutoShow(false);
        ExoPlayerBuilder exoPlayerBuilder = new ExoPlayerBuilder(requireContext());
        com.bumptech.glide.c_2.l(!exoPlayerBuilder.built);
        // Marks the builder as used so it cannot build a second player.
        exoPlayerBuilder.built = true;
        ExoPlayerImpl exoPlayerImpl = new ExoPlayerImpl(exoPlayerBuilder);
        ((PlayerView) requireBinding$1().playerView).setPlayer(exoPlayerImpl);
        exoPlayerImpl.setPlayWhenReady(this.playWhenReady);
        // Restores the window and position saved by the last onStop, or 0 and 0 on the first
        // start.
        exoPlayerImpl.seekTo(this.windowIndex, this.playbackPosition, false);
        // Type 0 makes the listener treat this fragment as a VideoResultFragment.
        exoPlayerImpl.listeners.add(new PlaybackListener(0, this));
        this.player = exoPlayerImpl;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        ExoPlayerImpl exoPlayerImpl = this.player;
        if (exoPlayerImpl != null) {
            // The state is read before release, while the player can still report it.
            this.playbackPosition = exoPlayerImpl.getCurrentPosition();
            this.windowIndex = exoPlayerImpl.getCurrentWindowIndex();
            this.playWhenReady = exoPlayerImpl.getPlayWhenReady();
            exoPlayerImpl.release();
        }
        // Cleared even when already null, so onPause and onResume then leave playback alone until
        // the next onStart.
        this.player = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        // Collection starts before fetchMissingVideo is called, so a state change from the fetch
        // comes after the collector is set up.
        KotlinIntrinsics.collectOnLifecycle(this, new VideoResultFragment$onViewCreated$1(this, null));
        ((VelriRelViewModel) this.viewModel.getValue()).fetchMissingVideo();
    }

    public final EditorItemViewBinding requireBinding$1() {
        EditorItemViewBinding editorItemViewBinding = this.binding;
        if (editorItemViewBinding != null) {
            return editorItemViewBinding;
        }
        // Thrown before onCreateView binds the view, or after onDestroyView clears it.
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
