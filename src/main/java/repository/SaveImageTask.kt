package repository

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.remove.jobs.RemoteDataSource
import app.remove.jobs.ResultSaver
import editor.RequestParams
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.File

/**
 * Saves the editor's image to the gallery (through the app's ResultSaver) and returns its uri; null
 * when there is no image or it can't be saved. A save is logged with its tier and the ids of the
 * objects removed, and counted for the picker (SAVED_REMOVE_IMAGE_COUNT).
 */
class SaveImageTask(
    private val repository: RemoteDataSource,
    private val bitmap: Bitmap?,
    private val objectIds: List<String>,
    private val request: RequestParams
) : suspend (CoroutineScope) -> Uri? {

    override suspend fun invoke(scope: CoroutineScope): Uri? {
        if (bitmap == null) return null
        return try {
            val file = File(repository.context.cacheDir, "remove_object/result.png")
            repository.bitmapProcessor.write(bitmap, file, Bitmap.CompressFormat.PNG)
            val uri = KoinJavaComponent.get<ResultSaver>(ResultSaver::class.java).saveImage(file.path)
            val prefs = repository.context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            prefs.edit().putInt(SAVED_COUNT, prefs.getInt(SAVED_COUNT, 0) + 1).apply()
            val params = Bundle()
            params.putString("tier", if (request.isPro) "pro" else "high")
            params.putString("object_ids", objectIds.filter { it.isNotEmpty() }.joinToString(","))
            AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_SAVE_IMAGE", params, false)
            uri
        } catch (e: Exception) {
            Timber.e(e, "Unable to save the edited image")
            null
        }
    }

    companion object {
        const val SAVED_COUNT = "SAVED_REMOVE_IMAGE_COUNT"
    }
}
