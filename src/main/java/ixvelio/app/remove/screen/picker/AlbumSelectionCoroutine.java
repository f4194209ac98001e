/*
 * Applies a picker state to the screen: the album list goes to the album picker, the selected
 * album goes to the image grid controller and its name goes to the title view, and then loading of
 * that album's images starts. The create method builds a fresh instance that holds the state
 * argument, and invokeSuspend reads it back. invokeSuspend has no suspension point and returns
 * EmptyResponse.INSTANCE directly.
 */
package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import kotlinx.coroutines.Job;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import gallery.Album;

import lambdas.SuspendBlock;

import scopes.CoroutineLauncher;

import app.support.StreamBridge;

public final class AlbumSelectionCoroutine extends SuspendBlock implements BrushChangeListener {

    public Object state;
    public final ImagePickerActivity activity;

    public AlbumSelectionCoroutine(ImagePickerActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlbumSelectionCoroutine) create((PickerState) obj, (Continuation) obj2)).invokeSuspend(EmptyResponse.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        AlbumSelectionCoroutine coroutine = new AlbumSelectionCoroutine(this.activity, continuation2);
        // The state is stored on the new instance, not on this one, so invokeSuspend must run on
        // the object that create returns, as invoke does.
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PickerState pickerState = (PickerState) this.state;
        ImagePickerActivity activity = this.activity;
        AlbumPickerController albumPickerController = activity.albumPickerController;
        albumPickerController.setAlbums(pickerState.albums);
        ImagePickerController imagePickerController = activity.imagePickerController;
        Album album = pickerState.selectedAlbum;
        imagePickerController.setAlbum(album);
        TextView textView = (TextView) activity.binding.albumTitle;
        String str;
        if (album != null) {
            str = album.name;
        } else {
            str = null;
        }
        // A null album and an album with a null name both end as an empty title.
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        // With no selected album, no new load is launched and any earlier load job is left as it
        // is.
        if (album != null) {
            Job albumJob = activity.albumJob;
            // A job that is still active is cancelled before the new launch replaces it in
            // activity.albumJob, which the next selection checks the same way.
            if (albumJob != null && albumJob.isActive()) {
                Job previousJob = activity.albumJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
            }
            activity.albumJob = StreamBridge.launch(CoroutineLauncher.lifecycleScope(activity), null, 0, new AlbumLoadCoroutine(activity, album, null), 3);
        }
        return EmptyResponse.INSTANCE;
    }
}
