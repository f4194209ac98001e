package imagefilter

import android.graphics.Bitmap

/**
 * A filter as the editor saves and restores it: [filter], or none (the image unchanged) for the
 * "None" entry.
 */
open class FilterParams(val filter: gpu.ImageFilter? = null) : gpu.ImageFilter() {
    override fun apply(source: Bitmap): Bitmap =
        filter?.apply(source) ?: source.copy(Bitmap.Config.ARGB_8888, true)
}
