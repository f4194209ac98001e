package playback;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

import media.MediaItem;
import media.Player;

/**
 * The app's video player: a media3 ExoPlayer made from an ExoPlayerBuilder, which PlayerView shows
 * and which the app's listeners (listeners) follow.
 */
public final class ExoPlayerImpl extends ForwardingPlayer implements Player {
    public final PlayerListeners listeners;

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        super(new ExoPlayer.Builder(builder.context).build());
        this.listeners = new PlayerListeners(this);
    }

    @Override
    public void setMediaItem(MediaItem item) {
        setMediaItem(item.item);
    }

    /** The index of the item being played (media3's current media item index). */
    public int getCurrentItemIndex() {
        return getCurrentMediaItemIndex();
    }

    /**
     * Seeks to the position in the item. repeatingCurrentItem tells a seek that repeats the item
     * being played, which media3's public API does not take: the seek is the same.
     */
    public void seekTo(int mediaItemIndex, long positionMs, boolean repeatingCurrentItem) {
        seekTo(mediaItemIndex, positionMs);
    }
}
