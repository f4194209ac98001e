package app.remove.tasks;

import android.net.Uri;
import android.widget.ImageView;

import core.EmptyResponse;

import coroutines.Continuation2;

import functions.BrushChangeListener;

import imageloader.ImageLoader;

import imagerequest.ImageRequestBuilder;

import imageutil.ImageLoaders;

import media.MediaEntry;
import media.MediaEntryBuilder;
import media.PlayerBase;

import playback.VideoPlayer;

import suspending.SuspendBlock;

/**
 * Draws one RestorationUiModel into the video fragment. It loads the edit image into the still
 * view, hides that view only when a video is ready, and hands the video source to the player only
 * once.
 */
public final class ImagePreviewLoader extends SuspendBlock implements BrushChangeListener
{
    public Object model;
    public final RestorationVideoFragment fragment;
    
    public ImagePreviewLoader(final RestorationVideoFragment fragment, final Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call runs on a new instance that holds the given model, so separate emissions never
        // share the model field.
        final ImagePreviewLoader imagePreviewLoader = (ImagePreviewLoader)this.create((RestorationUiModel)o, (Continuation2)o2);
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        imagePreviewLoader.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation2 create(final Object o, final Continuation2 continuation2) {
        final ImagePreviewLoader imagePreviewLoader = new ImagePreviewLoader(this.fragment, continuation2);
        imagePreviewLoader.model = o;
        return imagePreviewLoader;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final RestorationUiModel model = (RestorationUiModel)this.model;
        final int zero = RestorationVideoFragment.ZERO;
        final RestorationVideoFragment fragment = this.fragment;
        // getBinding throws when the binding is null, so this must run only while the fragment's
        // view binding is set.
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
            final VideoPlayer player = fragment.player;
            // The media item is set and prepared only while the player has no items, so later
            // state emissions do not restart playback. When there is no player, nothing is done.
            if (player == null || player.getTimeline().getItemCount() <= 0) {
                final PlayerBase player2 = fragment.player;
                if (player2 != null) {
                    final MediaEntry empty = MediaEntry.EMPTY;
                    final MediaEntryBuilder builder = new MediaEntryBuilder();
                    builder.uri = Uri.parse(videoSource);
                    player2.setMediaItem(builder.build());
                }
                final VideoPlayer player3 = fragment.player;
                if (player3 != null) {
                    player3.prepare();
                }
            }
        }
        return EmptyResponse.INSTANCE;
    }
}
