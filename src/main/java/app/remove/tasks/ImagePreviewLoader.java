/*
 * Draws one RestorationUiModel onto a RestorationVideoFragment as a two-argument suspend lambda.
 * create binds a fresh instance to the same fragment and stores the model, and invoke runs that
 * instance at once. invokeSuspend enqueues an image request for the edited bitmap into the
 * binding's image view, and hides that view only when a video source exists and nothing is
 * loading. It then hands the video source to the fragment's player if the player has nothing
 * loaded yet.
 */
package app.remove.tasks;

import android.net.Uri;
import android.widget.ImageView;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import images.ImageLoader;

import requests.ImageRequestBuilder;

import loaders.ImageLoaders;

import media.MediaItem;
import media.MediaItemBuilder;
import media.Player;

import playback.ExoPlayerImpl;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ImagePreviewLoader extends SuspendLambda implements BrushChangeListener
{
    /**
     * Set by create and cast back to RestorationUiModel in invokeSuspend.
     */
    public Object model;
    public final RestorationVideoFragment fragment;
    
    public ImagePreviewLoader(final RestorationVideoFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A new instance per emission keeps each model in its own object instead of overwriting
        // this one's.
        final ImagePreviewLoader imagePreviewLoader = (ImagePreviewLoader)this.create((RestorationUiModel)o, (Continuation)o2);
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        imagePreviewLoader.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        final ImagePreviewLoader imagePreviewLoader = new ImagePreviewLoader(this.fragment, continuation2);
        imagePreviewLoader.model = o;
        return imagePreviewLoader;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final RestorationUiModel model = (RestorationUiModel)this.model;
        final RestorationVideoFragment fragment = this.fragment;
        // getBinding throws IllegalArgumentException once the fragment's binding has been cleared,
        // so this must run only while the view exists.
        final ImageView imageView = (ImageView)fragment.getBinding().imageView;
        final String editBitmapFilePath = model.editBitmapFilePath;
        String path;
        if (editBitmapFilePath == null) {
            path = "";
        }
        else {
            path = editBitmapFilePath;
        }
        final ImageLoader loader = ImageLoaders.get(imageView.getContext());
        final ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(imageView.getContext());
        imageRequestBuilder.data = path;
        imageRequestBuilder.target(imageView);
        loader.enqueue(imageRequestBuilder.build());
        final String videoSource = model.getVideoSource();
        // The still image stays visible while loading or when there is no video to play.
        imageView.setVisibility((model.progressLoading == null && videoSource.length() != 0) ? 8 : 0);
        if (videoSource.length() != 0) {
            final ExoPlayerImpl player = fragment.player;
            // Media is set and prepared only when there is no player or its timeline has no
            // windows yet, so later emissions with a video do not reload media that is already
            // there; with a null player both inner checks skip and nothing happens.
            if (player == null || player.getCurrentTimeline().getWindowCount() <= 0) {
                final Player player2 = fragment.player;
                if (player2 != null) {
                    final MediaItem empty = MediaItem.EMPTY;
                    final MediaItemBuilder builder = new MediaItemBuilder();
                    builder.uri = Uri.parse(videoSource);
                    player2.setMediaItem(builder.build());
                }
                final ExoPlayerImpl player3 = fragment.player;
                if (player3 != null) {
                    player3.prepare();
                }
            }
        }
        return EmptyResponse.INSTANCE;
    }
}
