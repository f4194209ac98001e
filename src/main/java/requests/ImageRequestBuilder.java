package requests;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/** Coil's request builder as the screens fill it: the data to load (field) and the view to load into. */
public final class ImageRequestBuilder {
    public Object data;
    private final ImageRequest.Builder builder;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public ImageRequestBuilder target(ImageView view) {
        builder.target(view);
        return this;
    }

    public ImageRequest build() {
        return builder.data(data).build();
    }
}
