package loaders;

import android.content.Context;

import coil.Coil;
import images.ImageLoader;

/** The app's Coil image loader, as the screens reach it by this name. */
public final class ImageLoaders {
    private ImageLoaders() {
    }

    public static ImageLoader get(Context context) {
        return new ImageLoader(Coil.imageLoader(context));
    }
}
