package loading;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

/** The app's one Coil image loader. */
public final class ImageLoaders {
    private ImageLoaders() {
    }

    public static ImageLoader of(Context context) {
        return Coil.imageLoader(context);
    }
}
