package images;

import coil.request.Disposable;
import coil.request.ImageRequest;

/** Coil's ImageLoader as the screens hold it: enqueue loads a request into its target. */
public final class ImageLoader {
    public final coil.ImageLoader loader;

    public ImageLoader(coil.ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable enqueue(ImageRequest request) {
        return loader.enqueue(request);
    }
}
