/*
 * Forwards a loaded result to a callback: c casts its argument to Bitmap and hands it to
 * onBitmapLoaded, while h ignores its drawable.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import imaging.BitmapLoadedCallback;
import kotlin.jvm.functions.Function1;

public final class StickerItemBitmapTarget extends c9.c_2 {

    public final Function1<Object, Object> onBitmapLoaded;

    public StickerItemBitmapTarget(BitmapLoadedCallback bitmapLoadedCallback) {
        super(0);
        this.onBitmapLoaded = bitmapLoadedCallback;
    }

    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void c(Object obj) {
        // An argument that is not a Bitmap fails here with a ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        this.onBitmapLoaded.invoke(bitmap);
    }
}
