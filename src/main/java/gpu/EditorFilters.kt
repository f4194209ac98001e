package gpu

import android.graphics.Bitmap
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// The named filters of the editor's filter menu, after GPUImage's shaders, on the CPU.

private fun r(p: Int) = (p shr 16 and 0xFF) / 255f
private fun g(p: Int) = (p shr 8 and 0xFF) / 255f
private fun b(p: Int) = (p and 0xFF) / 255f
private fun c8(v: Float) = (v.coerceIn(0f, 1f) * 255f + .5f).toInt()
private fun argb(a: Int, r: Float, g: Float, b: Float) = (a shl 24) or (c8(r) shl 16) or (c8(g) shl 8) or c8(b)
private fun lum(p: Int) = r(p) * .2125f + g(p) * .7154f + b(p) * .0721f
private fun at(px: IntArray, w: Int, h: Int, x: Int, y: Int) = px[y.coerceIn(0, h - 1) * w + x.coerceIn(0, w - 1)]

/** Each pixel through [f] (rgb in place, 0..1); alpha kept. */
class ColorFilter(private val f: (FloatArray) -> Unit) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) = f(rgb)
}

/** Each output pixel computed by [f] from the source pixels around (x, y). */
open class PixelFilter(private val f: (px: IntArray, w: Int, h: Int, x: Int, y: Int) -> Int) : ImageFilter() {
    override fun filterPixels(pixels: IntArray, width: Int, height: Int) =
        IntArray(pixels.size) { i -> f(pixels, width, height, i % width, i / width) }
}

/** A 3x3 convolution of the colour channels ([kernel] row by row), plus [bias]. */
class ConvolutionFilter(private val kernel: FloatArray, private val bias: Float = 0f) : PixelFilter({ px, w, h, x, y ->
    val sum = FloatArray(3)
    for (k in 0 until 9) {
        val p = at(px, w, h, x + k % 3 - 1, y + k / 3 - 1)
        sum[0] += r(p) * kernel[k]; sum[1] += g(p) * kernel[k]; sum[2] += b(p) * kernel[k]
    }
    argb(px[y * w + x] ushr 24, sum[0] + bias, sum[1] + bias, sum[2] + bias)
})

/** Moves pixels: the output at (u, v) (0..1) takes the source at [map](u, v, aspect). */
class WarpFilter(private val map: (u: Float, v: Float, aspect: Float) -> Pair<Float, Float>) : PixelFilter({ px, w, h, x, y ->
    val (u, v) = map((x + .5f) / w, (y + .5f) / h, w.toFloat() / h)
    if (u < 0f || u > 1f || v < 0f || v > 1f) 0xFF000000.toInt() else at(px, w, h, (u * w).toInt(), (v * h).toInt())
})

/** The mean of the square of side 2 * [radius] + 1 around each pixel. */
class BoxBlurFilter(private val radius: Int = 2) : PixelFilter({ px, w, h, x, y -> mean(px, w, h, x, y, radius, radius) })

private fun mean(px: IntArray, w: Int, h: Int, x: Int, y: Int, rx: Int, ry: Int, weight: (Int) -> Float = { 1f }): Int {
    var sr = 0f; var sg = 0f; var sb = 0f; var n = 0f
    for (dy in -ry..ry) for (dx in -rx..rx) {
        val p = at(px, w, h, x + dx, y + dy)
        val k = weight(p)
        sr += r(p) * k; sg += g(p) * k; sb += b(p) * k; n += k
    }
    return argb(px[y * w + x] ushr 24, sr / n, sg / n, sb / n)
}

/** Gaussian blur (sigma ~ radius / 2) as two passes of weights. */
class GaussianBlurFilter(private val radius: Int = 3) : ImageFilter() {
    override fun filterPixels(pixels: IntArray, width: Int, height: Int): IntArray {
        val weights = FloatArray(2 * radius + 1) { i -> val d = (i - radius).toFloat(); Math.exp((-d * d / (radius * radius / 2f)).toDouble()).toFloat() }
        fun pass(src: IntArray, dx: Int, dy: Int) = IntArray(src.size) { i ->
            val x = i % width; val y = i / width
            var sr = 0f; var sg = 0f; var sb = 0f; var n = 0f
            for (k in -radius..radius) {
                val p = at(src, width, height, x + k * dx, y + k * dy); val wt = weights[k + radius]
                sr += r(p) * wt; sg += g(p) * wt; sb += b(p) * wt; n += wt
            }
            argb(src[i] ushr 24, sr / n, sg / n, sb / n)
        }
        return pass(pass(pixels, 1, 0), 0, 1)
    }
}

/** Edge strength (Sobel) of the luminance: 0 on flat areas, up to 1 on edges. */
private fun sobel(px: IntArray, w: Int, h: Int, x: Int, y: Int): Float {
    fun l(dx: Int, dy: Int) = lum(at(px, w, h, x + dx, y + dy))
    val gx = -l(-1, -1) - 2 * l(-1, 0) - l(-1, 1) + l(1, -1) + 2 * l(1, 0) + l(1, 1)
    val gy = -l(-1, -1) - 2 * l(0, -1) - l(1, -1) + l(-1, 1) + 2 * l(0, 1) + l(1, 1)
    return min(1f, hypot(gx, gy))
}

private fun grey(a: Int, v: Float) = argb(a, v, v, v)

/** Edges drawn white on black. */
class SobelEdgeFilter : PixelFilter({ px, w, h, x, y -> grey(px[y * w + x] ushr 24, sobel(px, w, h, x, y)) })

/** A pencil sketch: edges dark on white. */
class SketchFilter : PixelFilter({ px, w, h, x, y -> grey(px[y * w + x] ushr 24, 1f - sobel(px, w, h, x, y)) })

/** Edges kept only where they are the strongest of their neighbours (thin edge lines). */
class NonMaximumSuppressionFilter : PixelFilter({ px, w, h, x, y ->
    val s = sobel(px, w, h, x, y)
    val peak = (-1..1).all { dy -> (-1..1).all { dx -> sobel(px, w, h, x + dx, y + dy) <= s } }
    grey(px[y * w + x] ushr 24, if (peak && s > .1f) s else 0f)
})

/** Edge pixels, plus the weak ones next to a strong edge, as white. */
class WeakPixelInclusionFilter : PixelFilter({ px, w, h, x, y ->
    val s = sobel(px, w, h, x, y)
    val near = (-1..1).sumOf { dy -> (-1..1).sumOf { dx -> sobel(px, w, h, x + dx, y + dy).toDouble() } }
    grey(px[y * w + x] ushr 24, if (s > .4f || (s > .1f && near > 2.0)) 1f else 0f)
})

/** A cartoon: colours in [levels] steps with dark outlines where the edges are stronger than [threshold]. */
class ToonFilter(private val threshold: Float = .2f, private val levels: Float = 10f) : PixelFilter({ px, w, h, x, y ->
    val p = px[y * w + x]
    if (sobel(px, w, h, x, y) > threshold) argb(p ushr 24, 0f, 0f, 0f)
    else argb(p ushr 24, floor(r(p) * levels + .5f) / levels, floor(g(p) * levels + .5f) / levels, floor(b(p) * levels + .5f) / levels)
})

/** Each channel the brightest ([max] true) of the 3x3 around, per channel or by luminance. */
class DilationFilter(private val perChannel: Boolean) : PixelFilter({ px, w, h, x, y ->
    var best = px[y * w + x]; var br = r(best); var bg = g(best); var bb = b(best)
    for (dy in -1..1) for (dx in -1..1) {
        val p = at(px, w, h, x + dx, y + dy)
        if (perChannel) { br = max(br, r(p)); bg = max(bg, g(p)); bb = max(bb, b(p)) }
        else if (lum(p) > lum(best)) { best = p; br = r(p); bg = g(p); bb = b(p) }
    }
    argb(px[y * w + x] ushr 24, br, bg, bb)
})

/** Kuwahara: the mean of whichever of the four corner squares is the most even (a painted look). */
class KuwaharaFilter(private val radius: Int = 2) : PixelFilter({ px, w, h, x, y ->
    var best = 0; var bestVar = Float.MAX_VALUE
    for (q in 0 until 4) {
        val sx = if (q % 2 == 0) -1 else 1; val sy = if (q / 2 == 0) -1 else 1
        var sum = 0f; var sq = 0f; var n = 0
        var sr = 0f; var sg = 0f; var sb = 0f
        for (i in 0..radius) for (j in 0..radius) {
            val p = at(px, w, h, x + i * sx, y + j * sy); val l = lum(p)
            sum += l; sq += l * l; n++; sr += r(p); sg += g(p); sb += b(p)
        }
        val variance = sq / n - (sum / n) * (sum / n)
        if (variance < bestVar) { bestVar = variance; best = argb(px[y * w + x] ushr 24, sr / n, sg / n, sb / n) }
    }
    best
})

/** Blurs only across similar colours ([colorSigma]), keeping edges. */
class BilateralFilter(private val radius: Int = 3, private val colorSigma: Float = .15f) : PixelFilter({ px, w, h, x, y ->
    val c = px[y * w + x]
    mean(px, w, h, x, y, radius, radius) { p ->
        val d = abs(lum(p) - lum(c)); Math.exp((-d * d / (2 * colorSigma * colorSigma)).toDouble()).toFloat()
    }
})

/** Squares of [size] px of one colour each. */
class PixelationFilter(private val size: Int = 8) : PixelFilter({ px, w, h, x, y ->
    at(px, w, h, x / size * size + size / 2, y / size * size + size / 2)
})

/** A blur out from the centre along the rays, as a zoom during the exposure. */
class ZoomBlurFilter(private val strength: Float = .08f) : PixelFilter({ px, w, h, x, y ->
    var sr = 0f; var sg = 0f; var sb = 0f
    for (k in 0 until 9) {
        val t = 1f - strength * k / 8f
        val p = at(px, w, h, (w / 2f + (x - w / 2f) * t).toInt(), (h / 2f + (y - h / 2f) * t).toInt())
        sr += r(p); sg += g(p); sb += b(p)
    }
    argb(px[y * w + x] ushr 24, sr / 9, sg / 9, sb / 9)
})

/** Black, or a cross-hatch of lines that grow denser as the pixel gets darker. */
class CrossHatchFilter(private val spacing: Int = 6) : PixelFilter({ px, w, h, x, y ->
    val l = lum(px[y * w + x]); val s = spacing
    val dark = (l < 1f && (x + y) % s == 0) || (l < .75f && (x - y + 4 * s) % s == 0) ||
        (l < .5f && (x + y + s / 2) % s == 0) || (l < .3f && (x - y + 4 * s + s / 2) % s == 0)
    grey(px[y * w + x] ushr 24, if (dark) 0f else 1f)
})

/** Round dots on a grid of [cell] px, as large as the pixel is dark (newspaper print). */
class HalftoneFilter(private val cell: Int = 6) : PixelFilter({ px, w, h, x, y ->
    val cx = x / cell * cell + cell / 2; val cy = y / cell * cell + cell / 2
    val radius = (1f - lum(at(px, w, h, cx, cy))) * cell * .7f
    grey(px[y * w + x] ushr 24, if (hypot((x - cx).toFloat(), (y - cy).toFloat()) < radius) 0f else 1f)
})

// Distortions: (u, v) in 0..1 of the output back to the source; a is width / height.
private fun radial(u: Float, v: Float, a: Float, radius: Float, f: (d: Float) -> Float): Pair<Float, Float> {
    val dx = (u - .5f) * a; val dy = v - .5f; val d = hypot(dx, dy)
    if (d >= radius || d == 0f) return u to v
    val k = f(d / radius)
    return .5f + dx * k / a to .5f + dy * k
}

fun bulgeFilter() = WarpFilter { u, v, a -> radial(u, v, a, .35f) { t -> 1f - .5f * (1f - t * t) } }

fun swirlFilter(angle: Float = 1.5f) = WarpFilter { u, v, a ->
    val dx = (u - .5f) * a; val dy = v - .5f; val d = hypot(dx, dy)
    if (d >= .5f) u to v else {
        val t = angle * (1f - d / .5f) * (1f - d / .5f); val c = cos(t); val s = sin(t)
        .5f + (dx * c - dy * s) / a to .5f + dx * s + dy * c
    }
}

/** A glass sphere in the middle: inside it the image is seen upside down and refracted. */
fun sphereRefractionFilter(mirror: Boolean = true) = WarpFilter { u, v, a ->
    radial(u, v, a, .25f) { t -> (if (mirror) -1f else 1f) * (1f - sqrt(1f - t * t)) / t * .9f + if (mirror) 0f else .1f }
}

fun transform2dFilter(angle: Float = .25f, scale: Float = .8f) = WarpFilter { u, v, a ->
    val dx = (u - .5f) * a / scale; val dy = (v - .5f) / scale; val c = cos(-angle); val s = sin(-angle)
    .5f + (dx * c - dy * s) / a to .5f + dx * s + dy * c
}

fun hueFilter(degrees: Float = 90f) = ColorFilter { rgb ->
    // Rotation about the grey axis.
    val t = Math.toRadians(degrees.toDouble()); val c = cos(t).toFloat(); val s = sin(t).toFloat(); val k = 1f / 3f; val q = sqrt(k)
    val (r0, g0, b0) = Triple(rgb[0], rgb[1], rgb[2])
    val m0 = c + (1 - c) * k; val m1 = k * (1 - c) - q * s; val m2 = k * (1 - c) + q * s
    rgb[0] = r0 * m0 + g0 * m1 + b0 * m2; rgb[1] = r0 * m2 + g0 * m0 + b0 * m1; rgb[2] = r0 * m1 + g0 * m2 + b0 * m0
}

fun grayscaleFilter() = ColorFilter { rgb -> val l = ImageFilter.luminance(rgb); rgb.fill(l) }

fun monochromeFilter(tone: FloatArray = floatArrayOf(.6f, .45f, .3f)) = ColorFilter { rgb ->
    val l = ImageFilter.luminance(rgb)
    for (i in 0..2) rgb[i] = if (l < .5f) 2f * l * tone[i] else 1f - 2f * (1f - l) * (1f - tone[i])
}

fun gammaFilter(gamma: Float = 2f) = ColorFilter { rgb -> for (i in 0..2) rgb[i] = rgb[i].coerceIn(0f, 1f).pow(gamma) }

fun exposureFilter(ev: Float = 1f) = ColorFilter { rgb -> for (i in 0..2) rgb[i] *= 2f.pow(ev) }

fun invertFilter() = ColorFilter { rgb -> for (i in 0..2) rgb[i] = 1f - rgb[i] }

fun solarizeFilter(threshold: Float = .5f) = ColorFilter { rgb ->
    if (ImageFilter.luminance(rgb) > threshold) for (i in 0..2) rgb[i] = 1f - rgb[i]
}

fun posterizeFilter(levels: Float = 4f) = ColorFilter { rgb -> for (i in 0..2) rgb[i] = floor(rgb[i] * levels + .5f) / levels }

fun luminanceThresholdFilter(threshold: Float = .5f) = ColorFilter { rgb -> rgb.fill(if (ImageFilter.luminance(rgb) > threshold) 1f else 0f) }

/** A haze: lightens towards white, more at the top of the image. */
class HazeFilter(private val distance: Float = .3f) : ImageFilter() {
    override fun filterColor(rgb: FloatArray, x: Float, y: Float) {
        val d = distance * (1f - y * .5f)
        for (i in 0..2) rgb[i] = rgb[i] * (1f - d) + d
    }
}

/** Lifts the shadows and dims the highlights. */
fun highlightShadowFilter(shadows: Float = .35f, highlights: Float = .25f) = ColorFilter { rgb ->
    val l = ImageFilter.luminance(rgb).coerceIn(0f, 1f)
    val lift = shadows * (1f - l) * (1f - l) - highlights * l * l
    for (i in 0..2) rgb[i] += lift
}

/** Shifts the midtones towards red and away from blue (a warm balance). */
fun colorBalanceFilter(shift: FloatArray = floatArrayOf(.15f, 0f, -.15f)) = ColorFilter { rgb ->
    val l = ImageFilter.luminance(rgb).coerceIn(0f, 1f); val mid = 4f * l * (1f - l)
    for (i in 0..2) rgb[i] += shift[i] * mid
}

/** The luminance between two colours: dark blue in the shadows, red in the lights. */
fun falseColorFilter(dark: FloatArray = floatArrayOf(0f, 0f, .5f), light: FloatArray = floatArrayOf(1f, 0f, 0f)) = ColorFilter { rgb ->
    val l = ImageFilter.luminance(rgb)
    for (i in 0..2) rgb[i] = dark[i] + (light[i] - dark[i]) * l
}

/** The nearest colour of the CGA palette (black, cyan, magenta, white). */
fun cgaColorFilter() = ColorFilter { rgb ->
    val palette = arrayOf(floatArrayOf(0f, 0f, 0f), floatArrayOf(0f, 1f, 1f), floatArrayOf(1f, 0f, 1f), floatArrayOf(1f, 1f, 1f))
    val best = palette.minByOrNull { p -> (0..2).sumOf { ((p[it] - rgb[it]) * (p[it] - rgb[it])).toDouble() } }!!
    best.copyInto(rgb)
}

/** Scales the red, green and blue channels. */
fun rgbFilter(red: Float = 1.25f, green: Float = 1f, blue: Float = .8f) = ColorFilter { rgb -> rgb[0] *= red; rgb[1] *= green; rgb[2] *= blue }

/** [filter] mixed with the unfiltered image by [intensity] (0 = unchanged, 1 = the full filter). */
class IntensityFilter(val filter: ImageFilter, var intensity: Float) : ImageFilter() {
    override fun apply(source: Bitmap): Bitmap {
        val full = filter.apply(source)
        if (intensity >= 1f) return full
        val w = source.width; val h = source.height
        val a = IntArray(w * h); val f = IntArray(w * h)
        source.getPixels(a, 0, w, 0, 0, w, h); full.getPixels(f, 0, w, 0, 0, w, h)
        val t = intensity.coerceIn(0f, 1f)
        for (i in a.indices) {
            a[i] = argb(a[i] ushr 24, r(a[i]) + (r(f[i]) - r(a[i])) * t, g(a[i]) + (g(f[i]) - g(a[i])) * t, b(a[i]) + (b(f[i]) - b(a[i])) * t)
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(a, 0, w, 0, 0, w, h) }
    }
}

