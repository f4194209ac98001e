// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context
import java.io.File
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** Holds the image a feature screen works on; the view models of this build only pass it along. */
open class BitmapProcessor(val context: Context) {
    /** The picked image as it is uploaded (added for issue 14; the picker issue writes it when it picks). */
    fun inputImageFile(): File = File(context.filesDir, "process/input_image.png").apply { parentFile?.mkdirs() }

    /** The image at [path], decoded; null when it cannot be read (added for the photo editor). */
    fun loadBitmap(path: String): Bitmap? = android.graphics.BitmapFactory.decodeFile(path)

    /** Where the editor opens the picked image from when its intent carries none. */
    fun defaultImagePath(): String = editBitmapPath.orEmpty()

    /** Writes [bitmap] as a PNG under the app's files (an editor step); its path, or null on failure. */
    fun saveBitmap(bitmap: Bitmap): String? = runCatching {
        val file = File(context.filesDir, "editor/${System.currentTimeMillis()}_${System.nanoTime()}.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }.getOrNull()

    companion object {
        /** The image picked for the feature screens: a file path or a content/file uri (the picker sets it). */
        @JvmStatic
        var editBitmapPath: String? = null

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
    }
}
