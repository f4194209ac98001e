package ri;

import android.graphics.Bitmap;

/**
 * GPUImage (one image drawn through one filter) as the decompiled thumbnail renderer names it,
 * computed on the CPU: f is the filter, b the renderer, c() renders (runs the queued changes),
 * b() gives the image with the filter applied.
 */
public final class o_2 {
    public si.r_2 f;
    public final p_2 b = new p_2();
    public Bitmap currentBitmap;

    public void c() {
        b.runPending();
    }

    /** The current image through the current filter; null before an image is set. */
    public Bitmap b() {
        c();
        Bitmap source = b.bitmap != null ? b.bitmap : currentBitmap;
        if (source == null) {
            return null;
        }
        si.r_2 filter = b.filter != null ? b.filter : f;
        return filter != null ? filter.apply(source) : source;
    }

    public void deleteImage() {
        currentBitmap = null;
        b.bitmap = null;
    }
}
