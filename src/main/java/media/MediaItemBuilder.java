package media;

import android.net.Uri;

/** Builds a MediaItem for the file or address in uri. */
public final class MediaItemBuilder {
    public Uri uri;

    public MediaItem build() {
        return new MediaItem(new androidx.media3.common.MediaItem.Builder().setUri(uri).build());
    }
}
