package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transform.TransformInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.atomic.AtomicLong

/**
 * The remove-background screens' images: files in the app's cache (edits/), reading them back (a
 * file path, a content/file uri or an http(s) URL), cutting an image out with a mask's alpha and
 * putting a cropped mask back into a whole one.
 */
class ImageRepository(val context: Context) {
    private val dir: File get() = File(context.cacheDir, "edits").apply { mkdirs() }
    private val counter = AtomicLong()

    /** The last image an editor exported for saving (the download screen saves it). */
    @Volatile var lastExport: String? = null

    /** Reads the image at path (file path, content/file uri or http(s) URL); null when it cannot be read. */
    suspend fun fetchBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) { decode(path) }

    suspend fun load(path: String): Bitmap? = fetchBitmap(path)

    suspend fun generate(path: String): Bitmap? = if (path.isEmpty()) null else fetchBitmap(path)

    suspend fun loadMask(name: String): Bitmap? = fetchBitmap(name)

    /** Writes bitmap as PNG under name (a new name when blank) and returns its path; null when that fails. */
    fun saveString(bitmap: Bitmap?, fileName: String = ""): String? {
        bitmap ?: return null
        return write(bitmap, fileName, Bitmap.CompressFormat.PNG)
    }

    fun saveBitmap(bitmap: Bitmap, name: String): String? = saveString(bitmap, name)

    /** The foreground cut out by the mask's alpha (the mask is scaled to the foreground). */
    fun saveBitmap(foreground: Bitmap, mask: Bitmap): Bitmap? = try {
        val out = Bitmap.createBitmap(foreground.width, foreground.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(foreground, 0f, 0f, null)
        canvas.drawBitmap(mask, null, Rect(0, 0, out.width, out.height), Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        out
    } catch (e: RuntimeException) {
        null
    }

    /** Writes bitmap in format (PNG or JPEG) and returns its path; null when that fails. */
    fun compressBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): String? = write(bitmap, "", format)

    fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat): String? = compressBitmap(bitmap, format)

    /** The whole mask with the part under crop replaced by image (a mask of the cropped image, scaled to crop). */
    fun applyMask(mask: Bitmap, image: Bitmap, crop: Rect): Bitmap? = try {
        val out = mask.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        canvas.drawRect(crop, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) })
        canvas.drawBitmap(image, null, crop, null)
        out
    } catch (e: RuntimeException) {
        null
    }

    /** The subject over a plain colour ("#RRGGBB" or "#AARRGGBB") at opacity percent; null for a colour it cannot read. */
    fun encodeBrush(subject: Bitmap, colorHex: String, opacity: Float): Bitmap? {
        val color = try {
            Color.parseColor(colorHex)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val out = Bitmap.createBitmap(subject.width, subject.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val alpha = (Color.alpha(color) * opacity.coerceIn(0f, 100f) / 100f).toInt()
        canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        canvas.drawBitmap(subject, 0f, 0f, null)
        return out
    }

    /**
     * The subject over the photo at url, which covers the picture (centre crop) and is moved by the
     * background transform, blurred by blur (0-100); null when the photo cannot be read.
     */
    suspend fun encodeShape(url: String, subject: Bitmap, backgroundTransform: TransformInfo?, blur: Float): Bitmap? {
        val photo = fetchBitmap(url) ?: return null
        val out = Bitmap.createBitmap(subject.width, subject.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val cover = maxOf(out.width.toFloat() / photo.width, out.height.toFloat() / photo.height)
        val matrix = Matrix()
        matrix.postScale(cover, cover)
        matrix.postTranslate((out.width - photo.width * cover) / 2f, (out.height - photo.height * cover) / 2f)
        backgroundTransform?.let {
            matrix.postScale(it.scale, it.scale, out.width / 2f, out.height / 2f)
            matrix.postRotate(it.rotation, out.width / 2f, out.height / 2f)
            matrix.postTranslate(it.centerX * out.width / it.deviceWidth, it.centerY * out.height / it.deviceHeight)
        }
        canvas.drawBitmap(blurred(photo, blur), matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.drawBitmap(subject, 0f, 0f, null)
        return out
    }

    /** The photo softened by blur (0-100): drawn smaller and scaled back, up to a 1/20 of its size. */
    fun blurred(photo: Bitmap, blur: Float): Bitmap {
        val factor = 1f + blur.coerceIn(0f, 100f) / 100f * 19f
        if (factor <= 1.01f) return photo
        val small = Bitmap.createScaledBitmap(photo, maxOf(1, (photo.width / factor).toInt()), maxOf(1, (photo.height / factor).toInt()), true)
        return Bitmap.createScaledBitmap(small, photo.width, photo.height, true)
    }

    /** The part of bitmap inside rect (which must lie inside the bitmap). */
    fun cropBitmapCoroutine(bitmap: Bitmap, rect: Rect): Bitmap =
        Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())

    private fun write(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): String? {
        val ext = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val file = File(dir, (name.ifBlank { "img_${System.currentTimeMillis()}_${counter.incrementAndGet()}" }) + "." + ext)
        return try {
            FileOutputStream(file).use { if (!bitmap.compress(format, 100, it)) return null }
            file.absolutePath
        } catch (e: IOException) {
            null
        }
    }

    private fun decode(path: String): Bitmap? = try {
        val options = BitmapFactory.Options().apply { inMutable = false }
        when {
            path.startsWith("content:") || path.startsWith("file:") ->
                context.contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it, null, options) }
            path.startsWith("http:") || path.startsWith("https:") -> URL(path).openStream().use { BitmapFactory.decodeStream(it) }
            else -> BitmapFactory.decodeFile(path, options)
        }
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    }
}

/** Saves bitmap through the repository under name (a new name when blank) and gives its path. */
class SaveStringLambda(private val repository: ImageRepository, private val bitmap: Bitmap?, private val name: String) :
    suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = invoke()
    suspend operator fun invoke(): String? = repository.saveString(bitmap, name)
}
