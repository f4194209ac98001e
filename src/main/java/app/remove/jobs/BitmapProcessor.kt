// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt
import repository.StoragePaths

/** Holds the image a feature screen works on, and reads and writes the screens' working images. */
class BitmapProcessor(val context: Context) {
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
        /** Decodes an image the image API answered with (base64, as in output_image). */
        @JvmStatic
        fun loadBitmap(context: Context, image: String): Bitmap {
            val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("The answer is not an image")
        }
    }
}
