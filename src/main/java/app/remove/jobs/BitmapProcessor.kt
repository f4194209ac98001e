// The store of the picked image: the picker writes it once (issue 5) and every feature reads it
// (remove objects, enhance, remove background, profile photo, restyle, anime...).
package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt
import repository.StoragePaths

/**
 * The image store every feature reads its input from: the picker decodes the picked image once,
 * turned upright and no larger than the feature allows, into [inputImageFile] (with a JPEG copy the
 * size of it, [defaultPreviewImage]); [sourceImage] and [defaultImageFile] are the same file under
 * the names remove-objects and the profile photo read it by. It also holds the screens' working images.
 */
open class BitmapProcessor(val context: Context) {
    private val dir: File get() = File(context.filesDir, DIR).apply { mkdirs() }

    /** The picked image (PNG), as the picker stores it and the feature screens read and upload it. */
    fun inputImageFile(): File = File(dir, INPUT_NAME)

    /** The path of [inputImageFile]. */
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
     * Decodes the image at [uri] in [mode], turns it upright, scales it so that its longer side is
     * at most [maxInputSize] and writes it to [inputImageFile] (PNG) and [defaultPreviewImage] (JPEG,
     * the same size) that the image API receives. False when the files could not be written;
     * [IOException] when the image cannot be read or decoded.
     */
    fun initProcessBitmap(uri: Uri, maxInputSize: Int, mode: Bitmap.Config = defaultMode()): Boolean {
        val (width, height) = getImageSize(uri) ?: throw IOException("Cannot open $uri")
        var sample = 1
        while (max(width, height) / (sample * 2) >= maxInputSize) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = mode
        }
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Cannot decode $uri")
        val scale = minOf(1f, maxInputSize.toFloat() / max(decoded.width, decoded.height))
        val matrix = Matrix().apply {
            postRotate(rotation(uri).toFloat())
            postScale(scale, scale)
        }
        val upright = if (matrix.isIdentity) decoded else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        return try {
            write(upright, inputImageFile(), Bitmap.CompressFormat.PNG)
            write(upright, defaultPreviewImage(), Bitmap.CompressFormat.JPEG)
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Degrees the image at [uri] is turned by its EXIF orientation; 0 without one. */
    private fun rotation(uri: Uri): Int = try {
        context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
    } catch (e: Exception) {
        0
    }

    /** The picked image as it is worked on (PNG): the stored [inputImageFile]. */
    fun sourceImage(): File = inputImageFile()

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

    /** The picked image a feature screen opens when its intent names none: the stored [inputImageFile]. */
    fun defaultImageFile(): File = inputImageFile()

    /**
     * Width and height of the image at [uri], upright, read from its header; null when nothing can
     * be opened there. Throws [IOException] when what is there is not an image.
     */
    fun getImageSize(uri: Uri): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: IOException) {
            null
        } ?: return null
        input.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("Not an image: $uri")
        return if (rotation(uri) % 180 == 0) options.outWidth to options.outHeight else options.outHeight to options.outWidth
    }

    /** The image file at [path]. */
    @JvmName("loadBitmapAt") // the companion's static loadBitmap(path) has the plain JVM name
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

    /** Deletes this processor's filter thumbnails. */
    fun clear() = deleteTempFiles()

    /** The bitmap scaled so that its longer side is [maxSize] px; null for an empty size. */
    fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap? {
        if (maxSize <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return null
        val scale = maxSize.toFloat() / max(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * scale).roundToInt()), max(1, (bitmap.height * scale).roundToInt()), true)
    }

    /** The picked image as it is uploaded (inputImageFile), under the name the restoration flow reads. */
    fun getInputFile(): File = inputImageFile()

    /** Where the editor opens the picked image from when its intent carries none (added for the photo editor). */
    fun defaultImagePath(): String = editBitmapPath.orEmpty()

    companion object {
        private const val DIR = "process"
        private const val INPUT_NAME = "input_image.png"

        /** The image at [path], or null when it cannot be decoded (added for issue 16). */
        @JvmStatic
        fun loadBitmap(path: String): Bitmap? = android.graphics.BitmapFactory.decodeFile(path)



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

        /**
         * Deletes the rendered filter thumbnails (temp_editor_filter_thumb_ files); the editor's
         * history images (the other temp_ files) stay until home clears them.
         */
        @JvmStatic
        fun deleteTempFiles() {
            File(StoragePaths.getTempDirPath()).listFiles { f -> f.name.startsWith("temp_editor_filter_thumb_") }?.forEach { it.delete() }
        }

        /** Writes [bitmap] as the PNG working file temp_[name].png; its path, or null when it cannot be written. */
        @JvmStatic
        fun saveTempBitmap(processor: BitmapProcessor, bitmap: Bitmap, name: String, folder: String?, mask: Int): String? = try {
            val file = File(StoragePaths.getTempDirPath(), (if (name.startsWith("temp_")) name else "temp_$name") + ".png")
            FileOutputStream(file).use { out ->
                if (bitmap.isRecycled || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("Cannot encode $file")
            }
            file.absolutePath
        } catch (e: IOException) {
            null
        }

        /** Saves [bitmap] to the gallery as a PNG named after [name], as the photo editor saves (through ResultSaver). */
        @JvmStatic
        @JvmName("saveBitmapAsPng\$default")
        fun saveBitmapAsPngDefault(processor: BitmapProcessor, bitmap: Bitmap, name: String, folder: String?, mask: Int): saving.EncodedPngResult? = try {
            val uri = org.koin.java.KoinJavaComponent.get<ResultSaver>(ResultSaver::class.java).saveBitmap(bitmap, name)
            saving.EncodedPngResult(uri, uri.toString())
        } catch (e: Exception) {
            null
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
