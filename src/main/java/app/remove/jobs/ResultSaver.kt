package app.remove.jobs

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.network.ApiService
import ixvelio.app.remove.data.Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/** The last image saved to the gallery: its content uri. */
class SavedResult(@JvmField val path: String?, @JvmField val uri: Uri?)

/**
 * Writes results to the gallery through MediaStore, in Pictures/IxveLio (videos in Movies/IxveLio).
 * An image with transparency is kept as PNG, any other as JPEG. It also downloads the videos the
 * server makes, and keeps the style chosen for the next anime result.
 */
class ResultSaver(val context: Context) : KoinComponent {
    /** The last saved result; empty until something is saved. */
    @JvmField var result = SavedResult(null, null)

    /** The style chosen on the anime style screen, which the anime result screen generates with. */
    @JvmField var animeStyle: Effect? = null

    /** The app's API, for downloads. */
    val apiService: ApiService by inject()

    /** Downloads the file at url into files/videos; returns its path, or null when the server sent no body. */
    suspend fun downloadVideo(url: String): String? = withContext(Dispatchers.IO) { VideoDownloadTask(this@ResultSaver, url)() }

    /** Copies the video file at path into the gallery (Movies/IxveLio) as MP4; returns its gallery uri. */
    suspend fun saveVideo(path: String): Uri = withContext(Dispatchers.IO) {
        val name = "IxveLio_${System.currentTimeMillis()}.mp4"
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        val collection: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + ALBUM)
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            @Suppress("DEPRECATION")
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ALBUM)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.Video.Media.DATA, File(dir, name).absolutePath)
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore did not take $name")
        try {
            val out = resolver.openOutputStream(uri) ?: throw IOException("No stream for $uri")
            out.use { output -> FileInputStream(path).use { it.copyTo(output) } }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues()
                done.put(MediaStore.Video.Media.IS_PENDING, 0)
                resolver.update(uri, done, null, null)
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
        uri
    }

    /** Decodes the image at [source] (a file path or a content/file uri) and saves it; returns its gallery uri. */
    suspend fun saveImage(source: String): Uri = withContext(Dispatchers.IO) {
        saveBitmap(decode(source) ?: throw IOException("Cannot decode $source"))
    }

    /** Saves the bitmap to the gallery (on the caller's thread) as prefix_time; returns its gallery uri. */
    fun saveBitmap(bitmap: Bitmap, prefix: String = "IxveLio"): Uri {
        val png = bitmap.hasAlpha()
        val name = "${prefix}_${System.currentTimeMillis()}." + if (png) "png" else "jpg"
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
        return uri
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
