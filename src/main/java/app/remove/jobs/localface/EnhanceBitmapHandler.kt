package app.remove.jobs.localface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.remove.jobs.BitmapProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Puts enhanced faces into an enhance request's current image on the device. Each request has a
 * current image (the model result shown, then each merge's output); a face is drawn into it at the
 * face's box, its edge blended into what is around it.
 */
class EnhanceBitmapHandler(context: Context) : BitmapProcessor(context) {
    private val currentImages = ConcurrentHashMap<String, String>()
    private val outputs = AtomicInteger()

    /** The image that the request's next merge draws into. */
    fun setCurrentImage(requestId: String, path: String) {
        currentImages[requestId] = path
    }

    fun currentImage(requestId: String): String? = currentImages[requestId]

    /**
     * Draws the width x height top-left part of face, scaled to box ([left, top, right, bottom] in
     * the current image's pixels, clipped to it), into the request's current image. The outer
     * strength pixels of the box are blended: the n-th pixel from the edge (0-based) takes
     * (n + 1) / (strength + 1) of the face. The output is written to a new PNG, which becomes the
     * request's current image; null when the request has no image or the box is empty.
     */
    suspend fun process(requestId: String, face: Bitmap, box: List<Int>, strength: Int, width: Int, height: Int): String? =
        withContext(Dispatchers.IO) {
            val path = currentImages[requestId] ?: return@withContext null
            val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888; inMutable = true }
            val image = BitmapFactory.decodeFile(path, options) ?: return@withContext null
            if (box.size < 4) return@withContext null
            val left = box[0].coerceIn(0, image.width)
            val top = box[1].coerceIn(0, image.height)
            val right = box[2].coerceIn(left, image.width)
            val bottom = box[3].coerceIn(top, image.height)
            val w = right - left
            val h = bottom - top
            if (w == 0 || h == 0 || width <= 0 || height <= 0) return@withContext null
            val part = Bitmap.createBitmap(face, 0, 0, width.coerceAtMost(face.width), height.coerceAtMost(face.height))
            val scaled = Bitmap.createScaledBitmap(part, w, h, true)
            val facePixels = IntArray(w * h).also { scaled.getPixels(it, 0, w, 0, 0, w, h) }
            val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, left, top, w, h) }
            val feather = strength.coerceAtLeast(0)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val edge = minOf(minOf(x, w - 1 - x), minOf(y, h - 1 - y))
                    val i = y * w + x
                    pixels[i] = if (edge >= feather) facePixels[i] else blend(facePixels[i], pixels[i], (edge + 1f) / (feather + 1f))
                }
            }
            image.setPixels(pixels, 0, w, left, top, w, h)
            val out = File(File(path).parentFile, "${requestId}_face_${outputs.incrementAndGet()}.png")
            out.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            currentImages[requestId] = out.path
            out.path
        }

    private fun blend(over: Int, under: Int, amount: Float): Int {
        fun mix(a: Int, b: Int) = Math.round(a * amount + b * (1 - amount))
        return Color.argb(
            mix(Color.alpha(over), Color.alpha(under)), mix(Color.red(over), Color.red(under)),
            mix(Color.green(over), Color.green(under)), mix(Color.blue(over), Color.blue(under))
        )
    }
}
