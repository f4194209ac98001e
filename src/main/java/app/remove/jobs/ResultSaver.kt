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
import java.io.OutputStream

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
    suspend fun saveVideo(url: String): String? = withContext(Dispatchers.IO) { VideoDownloadTask(this@ResultSaver, url)() }

    /** Copies the video file at path into the gallery (Movies/IxveLio) as MP4; returns its gallery uri. */
    suspend fun saveVideoToGallery(path: String): Uri = withContext(Dispatchers.IO) {
        val name = "IxveLio_${System.currentTimeMillis()}.mp4"
        insert(name, "video/mp4", Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues()) { output -> FileInputStream(path).use { it.copyTo(output) } }
    }

    /** Decodes the image at [source] (a file path or a content/file uri) and saves it; returns its gallery uri. */
    suspend fun saveImage(source: String): Uri = withContext(Dispatchers.IO) {
        saveBitmap(decode(source) ?: throw IOException("Cannot decode $source"))
    }

    /** Saves the bitmap to the gallery (on the caller's thread) as prefix_time; returns its gallery uri. */
    fun saveBitmap(bitmap: Bitmap, prefix: String = "IxveLio"): Uri {
        val png = bitmap.hasAlpha()
        val name = "${prefix}_${System.currentTimeMillis()}." + if (png) "png" else "jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.WIDTH, bitmap.width)
        values.put(MediaStore.Images.Media.HEIGHT, bitmap.height)
        val uri = insert(name, if (png) "image/png" else "image/jpeg", Environment.DIRECTORY_PICTURES,
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) {
            if (!bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, QUALITY, it)) {
                throw IOException("Cannot encode $name")
            }
        }
        result = SavedResult(uri.toString(), uri)
        return uri
    }

    /**
     * Adds a gallery item named [name] in [directory]/IxveLio and writes it with [write]: pending until
     * written on Android 10 and later, a file in the public directory before; removed again on failure.
     */
    private fun insert(name: String, mime: String, directory: String, collection: Uri, legacyCollection: Uri, values: ContentValues,
                       write: (OutputStream) -> Unit): Uri {
        val resolver = context.contentResolver
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime)
        val target: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + "/" + ALBUM)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            target = collection
        } else {
            @Suppress("DEPRECATION")
            val dir = File(Environment.getExternalStoragePublicDirectory(directory), ALBUM)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, File(dir, name).absolutePath)
            target = legacyCollection
        }
        val uri = resolver.insert(target, values) ?: throw IOException("MediaStore did not take $name")
        try {
            val out = resolver.openOutputStream(uri) ?: throw IOException("No stream for $uri")
            out.use(write)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues()
                done.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, done, null, null)
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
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
