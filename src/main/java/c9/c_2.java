package c9;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomTarget under the name the decompiled targets extend: c is onResourceReady, h is
 * onLoadCleared. The int is the size mode of the decompiled constructor (0: the original size).
 */
public abstract class c_2 extends CustomTarget<Object> {
    public c_2(int sizeMode) {
        super();
    }

    public abstract void c(Object resource);

    public abstract void h(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        c(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }
}
