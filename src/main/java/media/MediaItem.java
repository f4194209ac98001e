package media;

/** A media item for the app's player: wraps media3's MediaItem. */
public final class MediaItem {
    public static final MediaItem EMPTY = new MediaItem(androidx.media3.common.MediaItem.EMPTY);

    public final androidx.media3.common.MediaItem item;

    public MediaItem(androidx.media3.common.MediaItem item) {
        this.item = item;
    }
}
