package gpu

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * The editor's image filters, after GPUImage's shaders but run on the CPU over the bitmap's pixels
 * (no GL under Robolectric, and the app needs only the pixel maths). Channels are 0..1.
 */
abstract class ImageFilter : si.r_2 {
    /** A new bitmap: [source] with this filter applied. */
    override fun apply(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = filterPixels(pixels, w, h)
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, w, 0, 0, w, h)
        return result
    }

    /** The filtered pixels (ARGB); by default each pixel through [filterColor], alpha kept. */
    protected open fun filterPixels(pixels: IntArray, width: Int, height: Int): IntArray {
        val rgb = FloatArray(3)
        return IntArray(pixels.size) { i ->
            val p = pixels[i]
            rgb[0] = (p shr 16 and 0xFF) / 255f
            rgb[1] = (p shr 8 and 0xFF) / 255f
            rgb[2] = (p and 0xFF) / 255f
            filterColor(rgb, (i % width + .5f) / width, (i / width + .5f) / height)
            (p and 0xFF000000.toInt()) or (channel(rgb[0]) shl 16) or (channel(rgb[1]) shl 8) or channel(rgb[2])
        }
    }

    /** Changes [rgb] in place; [x], [y] are the pixel's place in 0..1. */
    protected open fun filterColor(rgb: FloatArray, x: Float, y: Float) {}

    protected fun channel(value: Float): Int = (value.coerceIn(0f, 1f) * 255f + .5f).toInt()

    companion object {
        fun luminance(rgb: FloatArray) = rgb[0] * .2125f + rgb[1] * .7154f + rgb[2] * .0721f
    }
}

/** Adds [brightness] (-1..1) to every channel: up is lighter. */
class BrightnessFilter(var brightness: Float = 0f) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        for (i in 0..2) rgb[i] += brightness
    }
}

/** Spreads the channels from the middle grey by [contrast] (0..4, 1 = unchanged). */
class ContrastFilter(var contrast: Float = 1f) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        for (i in 0..2) rgb[i] = (rgb[i] - .5f) * contrast + .5f
    }
}

/** Mixes the pixel with its grey by [saturation] (0 = grey, 1 = unchanged, 2 = twice as vivid). */
class SaturationFilter(var saturation: Float = 1f) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        val lum = luminance(rgb)
        for (i in 0..2) rgb[i] = lum + (rgb[i] - lum) * saturation
    }
}

/** White balance: [temperature] in kelvin (5000 = unchanged, higher is warmer) and [tint]. */
class WhiteBalanceFilter(var temperature: Float = 5000f, var tint: Float = 0f) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        val t = if (temperature < 5000f) .0004f * (temperature - 5000f) else .00006f * (temperature - 5000f)
        // Tint moves the colour along YIQ's Q axis.
        val yy = .299f * rgb[0] + .587f * rgb[1] + .114f * rgb[2]
        val ii = .596f * rgb[0] - .274f * rgb[1] - .322f * rgb[2]
        val qq = (.211f * rgb[0] - .523f * rgb[1] + .312f * rgb[2] + tint * .5226f * .1f).coerceIn(-.5226f, .5226f)
        rgb[0] = yy + .956f * ii + .621f * qq
        rgb[1] = yy - .272f * ii - .647f * qq
        rgb[2] = yy - 1.105f * ii + 1.702f * qq
        val warm = floatArrayOf(.93f, .54f, 0f)
        for (i in 0..2) {
            val c = rgb[i].coerceIn(0f, 1f)
            val processed = if (c < .5f) 2f * c * warm[i] else 1f - 2f * (1f - c) * (1f - warm[i])
            rgb[i] = c + (processed - c) * t
        }
    }
}

/** Darkens towards [color] from distance [start] to [end] from [center] (0..1 of the image). */
class VignetteFilter(
    var center: PointF = PointF(.5f, .5f),
    var color: FloatArray = floatArrayOf(0f, 0f, 0f),
    var start: Float = .3f,
    var end: Float = .75f
) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        val d = Math.hypot((x - center.x).toDouble(), (y - center.y).toDouble()).toFloat()
        val amount = if (end <= start) (if (d >= start) 1f else 0f) else {
            val t = ((d - start) / (end - start)).coerceIn(0f, 1f)
            t * t * (3f - 2f * t)
        }
        for (i in 0..2) rgb[i] += (color[i] - rgb[i]) * amount
    }
}

/** Sharpens by [sharpness] (-4..4): the pixel against its four neighbours. */
class SharpenFilter(var sharpness: Float = 0f) : ImageFilter() {
    override fun filterPixels(pixels: IntArray, width: Int, height: Int): IntArray {
        if (sharpness == 0f) return pixels.copyOf()
        return IntArray(pixels.size) { i ->
            val x = i % width
            val y = i / width
            val around = intArrayOf(
                pixels[y * width + maxOf(x - 1, 0)], pixels[y * width + minOf(x + 1, width - 1)],
                pixels[maxOf(y - 1, 0) * width + x], pixels[minOf(y + 1, height - 1) * width + x]
            )
            var out = pixels[i] and 0xFF000000.toInt()
            for (shift in intArrayOf(16, 8, 0)) {
                val c = (pixels[i] shr shift and 0xFF) / 255f
                val sum = around.sumOf { (it shr shift and 0xFF).toDouble() }.toFloat() / 255f
                out = out or (channel(c * (1f + 4f * sharpness) - sum * sharpness) shl shift)
            }
            out
        }
    }
}

/** The [filters] one after another, in list order. */
class ImageFilterGroup(val filters: List<ImageFilter>) : ImageFilter() {
    override fun apply(source: Bitmap): Bitmap =
        filters.fold(source) { bitmap, filter -> filter.apply(bitmap) }
}
