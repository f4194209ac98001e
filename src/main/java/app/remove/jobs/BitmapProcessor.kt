// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Holds the image a feature screen works on: the picked image, copied into the app's files. */
class BitmapProcessor(val context: Context) {
    /** The file of the image being worked on. */
    fun inputImageFile(): File = File(context.filesDir, "input_image.png")

    fun inputImagePath(): String = inputImageFile().absolutePath

    /** The image at path, or null when it cannot be read. */
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /**
     * Copies the image at uri (content/file uri or a path) to the input file, scaled down so that
     * its longer side is at most maxSide; false when it cannot be read or written.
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
}
