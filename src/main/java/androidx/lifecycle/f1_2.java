package androidx.lifecycle;

import android.graphics.Bitmap;

/**
 * The app's merged Runnable built as new f1_2(index, owner, value, flag). Only index 3 (hand the
 * thumbnail renderer its image; flag: recycle the previous one) has a caller in the build.
 */
public final class f1_2 implements Runnable {
    private final int index;
    private final Object owner;
    private final Object value;
    private final boolean flag;

    public f1_2(int index, Object owner, Object value, boolean flag) {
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
