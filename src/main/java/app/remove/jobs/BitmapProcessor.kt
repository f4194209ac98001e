// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
// Issue 8 added the store of the picked image that remove-objects reads (initProcessBitmap and the
// files below); the picker's issue may complete it.
package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt
import repository.StoragePaths

/** Holds the image a feature screen works on: the picked photo, kept as the source and its preview, and the screens' working images. */
open class BitmapProcessor(val context: Context) {
    /** The picked image as it is uploaded (added for issue 14; the picker issue writes it when it picks). */
    fun inputImageFile(): File = File(context.filesDir, "process/input_image.png").apply { parentFile?.mkdirs() }

    private val dir: File get() = File(context.filesDir, "process").apply { mkdirs() }

    /** The path of [inputImageFile] (added for issues 9 and 10, remove background). */
    fun inputImagePath(): String = inputImageFile().absolutePath

    /**
     * Copies the image at uri (content/file uri or a path) to [inputImageFile], scaled down so that
     * its longer side is at most maxSide; false when it cannot be read or written (issues 9 and 10).
     */
    fun setInputImage(uri: Uri, maxSide: Int = 2048): Boolean {
        val bitmap = try {
            if (uri.scheme == null) BitmapFactory.decodeFile(uri.toString())
            else context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return false
        val scale = minOf(1f, maxSide.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        return try {
            FileOutputStream(inputImageFile()).use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: IOException) {
            false
        }
    }

    /** The pixel format a picked image is decoded to. */
    fun defaultMode(): Bitmap.Config = Bitmap.Config.ARGB_8888

    /**
     * Reads the picked image at [uri] (a content or file uri), scales it down so that its long side
     * is at most [maxInputSize], and keeps it as the source image (PNG) and as the preview (JPEG, the
     * same size) that the image API receives. False when the image can't be read.
     */
    fun initProcessBitmap(uri: Uri, maxInputSize: Int, mode: Bitmap.Config = defaultMode()): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = mode
            inSampleSize = 1
            while (max(bounds.outWidth, bounds.outHeight) / (inSampleSize * 2) >= maxInputSize) inSampleSize *= 2
        }
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return false
        val scale = maxInputSize.toFloat() / max(decoded.width, decoded.height)
        val bitmap = if (scale >= 1f) decoded else
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).roundToInt(), (decoded.height * scale).roundToInt(), true)
        write(bitmap, sourceImage(), Bitmap.CompressFormat.PNG)
        write(bitmap, defaultPreviewImage(), Bitmap.CompressFormat.JPEG)
        return true
    }

    /** The picked image as it is worked on (PNG). */
    fun sourceImage(): File = File(dir, "source.png")

    /** The picked image as the image API receives it (JPEG, the size of the source). */
    fun defaultPreviewImage(): File = File(dir, "preview.jpg")

    /** Decodes an image file of the store; throws when it is missing or unreadable. */
    fun decode(file: File): Bitmap =
        BitmapFactory.decodeFile(file.path)?.let { if (it.config == defaultMode()) it else it.copy(defaultMode(), false) }
            ?: throw IOException("Cannot decode ${file.name}")

    /** Writes the bitmap to the file in the given format. */
    fun write(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): File {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { if (!bitmap.compress(format, 95, it)) throw IOException("Cannot encode ${file.name}") }
        return file
    }

    /** The picked image a feature screen opens when its intent names none. */
    fun defaultImageFile(): File = File(context.filesDir, "input_image.png")

    /** Width and height from the image's header; null when it cannot be read. */
    fun getImageSize(uri: Uri): Pair<Int, Int>? = try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(input, null, options)
            if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
        }
    } catch (e: IOException) {
        null
    }

    /** The image file at [path]. */
    fun loadBitmap(path: String): Bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("Cannot decode $path")

    /** Writes a PNG working file (temp_..., cleared when home closes); its file uri, or null when it cannot be written. */
    fun saveBitmap(bitmap: Bitmap): Uri? = try {
        val file = File(StoragePaths.getTempDirPath(), "temp_${System.nanoTime()}.png")
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("Cannot encode $file")
        }
        Uri.fromFile(file)
    } catch (e: IOException) {
        null
    }

    /** The bitmap scaled so that its longer side is [maxSize] px; null for an empty size. */
    fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        if (maxSize <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return null
        val scale = maxSize.toFloat() / max(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * scale).roundToInt()), max(1, (bitmap.height * scale).roundToInt()), true)
    }

    companion object {
        /** The image picked for the feature screens: a file path or a content/file uri (the picker sets it). */
        @JvmStatic
        var editBitmapPath: String? = null

        /** The picked image as a local file, which the restyle screen shows and uploads; "" before one is imported. */
        @JvmStatic
        var originalImagePath: String = ""

        /** The image file at path (added for issue 15); throws when it cannot be read. */
        @JvmStatic
        fun decodeBitmap(path: String): Bitmap =
            android.graphics.BitmapFactory.decodeFile(path) ?: throw java.io.IOException("Cannot decode $path")

        /**
         * Saves the bitmap to the gallery through the app's ResultSaver, named after [name] (added for
         * issue 15; [folder] and [mask] are the defaults of the first commit's call and not used).
         */
        @JvmStatic
        fun saveBitmap(processor: BitmapProcessor, bitmap: Bitmap, name: String, folder: String?, mask: Int): imaging.EncodedPngResult {
            val uri = org.koin.java.KoinJavaComponent.get<ResultSaver>(ResultSaver::class.java).saveBitmap(bitmap, name)
            return imaging.EncodedPngResult(uri, name)
        }

        /** The picked image the anime result starts from; "" when none was picked. */
        @JvmStatic
        fun createDefault(): String = editBitmapPath.orEmpty()

        /**
         * [bitmap] scaled to fill width x height: its [region], or when null the largest centred
         * region of that aspect ratio. Null for an empty size. (Added by issue 11 for the sky editor.)
         */
        @JvmStatic
        fun crop(bitmap: Bitmap, width: Int, height: Int, region: Rect?): Bitmap? {
            if (width <= 0 || height <= 0) return null
            val source = region ?: if (bitmap.width.toLong() * height > bitmap.height.toLong() * width) {
                val w = (bitmap.height.toLong() * width / height).toInt()
                Rect((bitmap.width - w) / 2, 0, (bitmap.width - w) / 2 + w, bitmap.height)
            } else {
                val h = (bitmap.width.toLong() * height / width).toInt()
                Rect(0, (bitmap.height - h) / 2, bitmap.width, (bitmap.height - h) / 2 + h)
            }
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(bitmap, source, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
            return result
        }

        /** Decodes an image the image API answered with (base64, as in output_image). */
        @JvmStatic
        fun loadBitmap(context: Context, image: String): Bitmap {
            val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("The answer is not an image")
        }
    }
}
