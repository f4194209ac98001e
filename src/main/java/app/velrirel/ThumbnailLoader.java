/*
 * Applies each emitted AnimeResultUiModel to the VideoResultFragment's views. It loads the current
 * image into the thumbnail, shows or hides that thumbnail, and hands the video path to the
 * fragment's player while the player has nothing loaded. invoke builds a fresh instance through
 * create, which stores the model in state, then runs invokeSuspend at once. Nothing in the body
 * suspends, so the work finishes before invoke returns.
 */
package app.velrirel;

import android.net.Uri;
import android.widget.ImageView;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import playback.ExoPlayerImpl;

import functions.BrushChangeListener;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import media.MediaItem;
import media.MediaItemBuilder;
import media.Player;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import intrinsics.KotlinIntrinsics;

import loaders.ImageLoaders;
import images.ImageLoader;
import requests.ImageRequestBuilder;

public final class ThumbnailLoader extends SuspendLambda implements BrushChangeListener {
    public final VideoResultFragment fragment;
    /**
     * Holds the model for this run; it is set only by create and read as an AnimeResultUiModel in
     * invokeSuspend.
     */
    public Object state;

    public ThumbnailLoader(VideoResultFragment videoResultFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = videoResultFragment;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        // The cast means the first argument must be an AnimeResultUiModel or a ClassCastException
        // is thrown.
        ThumbnailLoader thumbnailLoader = (ThumbnailLoader) create((AnimeResultUiModel) obj, (Continuation) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        thumbnailLoader.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override // async.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this.fragment, continuation);
        thumbnailLoader.state = obj;
        return thumbnailLoader;
    }

    @Override // async.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result instead of running the body.
        KotlinIntrinsics.throwOnFailure(obj);
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) this.state;
        VideoResultFragment videoResultFragment = this.fragment;
        // requireBinding$1 throws once the fragment's view is gone, so this must run while the
        // view exists.
        ImageView imageView = (ImageView) videoResultFragment.requireBinding$1().thumbnail;
        KotlinIntrinsics.checkNotNull(imageView);
        AnimeImageState animeImageState = animeResultUiModel.current;
        String str = animeImageState != null ? animeImageState.uri : null;
        if (str == null) {
            // With no current image or no uri, the request gets an empty string as its data.
            str = "";
        }
        ImageLoader imageLoader = ImageLoaders.get(imageView.getContext());
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(imageView.getContext());
        imageRequestBuilder.data = str;
        imageRequestBuilder.target(imageView);
        // enqueue returns at once; the loader sets the image on the view later.
        imageLoader.enqueue(imageRequestBuilder.build());
        // The thumbnail is hidden only once a video is ready and no error is pending.
        imageView.setVisibility((animeResultUiModel.error == null && animeResultUiModel.getVideoPath().length() != 0) ? 8 : 0);
        String videoPath = animeResultUiModel.getVideoPath();
        if (videoPath.length() != 0) {
            ExoPlayerImpl exoPlayerImpl = videoResultFragment.player;
            // Media is set only while the player's timeline has no window, so a later emission
            // does not reset loaded playback. For example, the first non-empty path with an empty
            // timeline is set and prepared, while a later emission with a window count of 1 skips
            // this block.
            if (exoPlayerImpl == null || exoPlayerImpl.getCurrentTimeline().getWindowCount() <= 0) {
                Player player = videoResultFragment.player;
                // The inner null checks make a missing player a no-op even though the outer
                // condition lets a null player through.
                if (player != null) {
                    MediaItem mediaItem = MediaItem.EMPTY;
                    MediaItemBuilder builder = new MediaItemBuilder();
                    builder.uri = Uri.parse(videoPath);
                    player.setMediaItem(builder.build());
                }
                ExoPlayerImpl exoPlayerImpl2 = videoResultFragment.player;
                if (exoPlayerImpl2 != null) {
                    exoPlayerImpl2.prepare();
                }
            }
        }
        return EmptyResponse.INSTANCE;
    }
}
