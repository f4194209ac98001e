package app.remove.jobs

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** The last image saved to the gallery: its content uri. */
class SavedResult(@JvmField val path: String?, @JvmField val uri: Uri?)

/**
 * Writes results to the gallery through MediaStore, in Pictures/IxveLio. An image with transparency
 * is kept as PNG, any other as JPEG.
 */
class ResultSaver(private val context: Context) {
    /** The last saved result; empty until something is saved. */
    @JvmField var result = SavedResult(null, null)

    /** Decodes the image at [source] (a file path or a content/file uri) and saves it; returns its gallery uri. */
    suspend fun saveImage(source: String): Uri = withContext(Dispatchers.IO) {
        val bitmap = decode(source) ?: throw IOException("Cannot decode $source")
        val png = bitmap.hasAlpha()
        val name = "IxveLio_${System.currentTimeMillis()}." + if (png) "png" else "jpg"
        val mime = if (png) "image/png" else "image/jpeg"
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, mime)
        values.put(MediaStore.Images.Media.WIDTH, bitmap.width)
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.height)
        val collection: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            @Suppress("DEPRECATION")
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore did not take $name")
        try {
            val out = resolver.openOutputStream(uri) ?: throw IOException("No stream for $uri")
            out.use {
                if (!bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, QUALITY, it)) {
                    throw IOException("Cannot encode $name")
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues()
                done.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, done, null, null)
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
        result = SavedResult(uri.toString(), uri)
        uri
    }

    private fun decode(source: String): Bitmap? =
        if (source.startsWith("content:") || source.startsWith("file:")) {
            context.contentResolver.openInputStream(Uri.parse(source))?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(source)
        }

    companion object {
        const val ALBUM = "IxveLio"
        const val QUALITY = 100
    }
}
