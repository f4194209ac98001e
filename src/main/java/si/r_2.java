package si;

import android.graphics.Bitmap;

/** GPUImage's filter as the decompiled thumbnail renderer names it: here a CPU filter of a bitmap (gpu.ImageFilter). */
public interface r_2 {
    Bitmap apply(Bitmap source);
}
