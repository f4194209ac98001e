package ixvelio.app.remove.screen.photoeditor.filter;

import android.graphics.Bitmap;

/**
 * The app's merged Runnable built as new SetRendererBitmapTask(index, owner, value, flag). Only
 * index 3 (hand the thumbnail renderer its image; flag: recycle the previous one) has a caller in
 * the build.
 */
public final class SetRendererBitmapTask implements Runnable {
    private final int index;
    private final Object owner;
    private final Object value;
    private final boolean flag;

    public SetRendererBitmapTask(int index, Object owner, Object value, boolean flag) {
        this.index = index;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (index != 3) {
            throw new IllegalStateException("No task " + index + " in the build");
        }
        ri.p_2 renderer = (ri.p_2) owner;
        Bitmap previous = renderer.bitmap;
        renderer.bitmap = (Bitmap) value;
        if (flag && previous != null && previous != value) {
            previous.recycle();
        }
    }
}
