package request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.request.ImageRequest;
import coil.transition.Transition;

/** Coil's request builder as the app's view code fills it: the data, the target, a transition and a placeholder. */
public final class ImageRequestBuilder {
    public Object data;
    public Transition.Factory transitionFactory;
    /** A drawable resource shown while loading; 0 for none. */
    public int placeholderResId;
    public Drawable placeholderDrawable;
    private final ImageRequest.Builder builder;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public ImageRequestBuilder target(ImageView imageView) {
        builder.target(imageView);
        return this;
    }

    public ImageRequest build() {
        builder.data(data);
        if (transitionFactory != null) {
            builder.transitionFactory(transitionFactory);
        }
        if (placeholderDrawable != null) {
            builder.placeholder(placeholderDrawable);
        } else if (placeholderResId != 0) {
            builder.placeholder(placeholderResId);
        }
        return builder.build();
    }
}
