package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

/**
 * The image store every feature reads its input from: the picker decodes the picked image once,
 * turned upright and no larger than the feature allows, into [inputImageFile].
 */
class BitmapProcessor(val context: Context) {

    /** The picked image, as the feature screens read it. */
    fun inputImageFile(): File = File(File(context.filesDir, DIR).apply { mkdirs() }, INPUT_NAME)

    fun inputImagePath(): String = inputImageFile().absolutePath

    /** How the picked image is decoded: full colour with transparency. */
    fun defaultMode(): Bitmap.Config = Bitmap.Config.ARGB_8888

    /**
     * Width and height of the image at [uri], upright, read from its header; null when nothing can
     * be opened there. Throws [IOException] when what is there is not an image.
     */
    fun getImageSize(uri: Uri): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("Not an image: $uri")
        return if (rotation(uri) % 180 == 0) options.outWidth to options.outHeight else options.outHeight to options.outWidth
    }

    /**
     * Decodes the image at [uri] in [mode], turns it upright, scales it so that its longer side is
     * at most [maxInputSize] and writes it to [inputImageFile]. False when the file could not be
     * written; [IOException] when the image cannot be read or decoded.
     */
    fun initProcessBitmap(uri: Uri, maxInputSize: Int, mode: Bitmap.Config): Boolean {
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
        val file = inputImageFile()
        return try {
            FileOutputStream(file).use { upright.compress(Bitmap.CompressFormat.PNG, 100, it) }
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

    companion object {
        private const val DIR = "picked"
        private const val INPUT_NAME = "input_image.png"
    }
}
