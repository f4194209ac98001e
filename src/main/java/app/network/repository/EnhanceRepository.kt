package app.network.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.media.FaceDetector
import api.ApiResponse
import app.network.ApiService
import app.process.ProcessBitmapParams
import app.remove.jobs.localface.EnhanceBitmapHandler
import app.util.safeApiCall
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File

/** A step of the enhance work, named by the loading message it shows. */
interface ProcessType

/**
 * The enhance screen's data: the upscale requests (standard and pro) to the image API, the model
 * results fetched to local files, and the faces of the latest result with a version of each from
 * every model, merged back into the image by the EnhanceBitmapHandler.
 */
class EnhanceRepository(
    private val api: ApiService,
    private val bitmapHandler: EnhanceBitmapHandler,
    private val context: Context,
) : ApiService by api {
    /** The model results the faces are looked for in (the latest fetched, or the ones shown). */
    @Volatile var latestResults: List<String> = emptyList()
    private var latestFaces: List<AdditionFaceResponse> = emptyList()

    @Suppress("UNCHECKED_CAST")
    suspend fun enhanceImage(params: MultipartBody.Part, file: MultipartBody.Part, inputHolder: ProcessBitmapParams): ApiResponse =
        safeApiCall { api.enhanceImage(file, params, inputHolder) } as ApiResponse

    @Suppress("UNCHECKED_CAST")
    suspend fun enhanceImagePro(params: MultipartBody.Part, file: MultipartBody.Part, inputHolder: ProcessBitmapParams): ApiResponse =
        safeApiCall { api.enhanceImagePro(file, params, inputHolder) } as ApiResponse

    /**
     * Fetches the response's model results to files (known URLs from cache, URL to path); Success
     * with their paths in order, or the first failed download's Error.
     */
    suspend fun saveResults(response: EnhanceImageResponse, cache: MutableMap<String, String>): CustomResult<List<String>> {
        val dir = File(context.cacheDir, "enhance").apply { mkdirs() }
        val paths = ArrayList<String>()
        response.outputImages.forEachIndexed { index, url ->
            val known = cache[url]
            if (known != null && File(known).isFile) {
                paths += known
                return@forEachIndexed
            }
            when (val result = safeApiCall { api.downloadFile(url) }) {
                is CustomResult.Error -> return result
                is CustomResult.Success -> {
                    val file = File(dir, "${response.requestId ?: "result"}_${index + 1}.png")
                    withContext(Dispatchers.IO) {
                        (result.data as ResponseBody).use { body -> file.outputStream().use { body.byteStream().copyTo(it) } }
                    }
                    cache[url] = file.path
                    paths += file.path
                }
            }
        }
        if (paths.isEmpty()) return CustomResult.Error(1400, Exception("No output image in the enhance response"))
        latestResults = paths
        return CustomResult.Success(paths)
    }

    /**
     * The faces of the image at imagePath (found on the device by Android's face detector), with
     * their boxes in the latest results' pixels and, for each, a crop of that box from every model
     * result. Empty without results or faces.
     */
    suspend fun detectFaces(imagePath: String): List<AdditionFaceResponse> = withContext(Dispatchers.IO) {
        val results = latestResults
        val source = if (imagePath.isEmpty() || results.isEmpty()) null else decode(imagePath, Bitmap.Config.RGB_565)
        val resultWidth = results.firstOrNull()?.let { readWidth(it) } ?: 0
        if (source == null || resultWidth == 0) return@withContext emptyList<AdditionFaceResponse>().also { latestFaces = it }
        // The detector needs an even width.
        val image = if (source.width % 2 == 0) source else Bitmap.createScaledBitmap(source, source.width - 1, source.height, true)
        val found = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        val count = try {
            FaceDetector(image.width, image.height, MAX_FACES).findFaces(image, found)
        } catch (e: Throwable) {
            Timber.w(e, "Face detection unavailable")
            0
        }
        val scale = resultWidth.toFloat() / image.width
        val results2 = results.map { decode(it, Bitmap.Config.ARGB_8888) }
        val prefix = File(results[0]).nameWithoutExtension
        latestFaces = (0 until count).mapNotNull { i ->
            val face = found[i] ?: return@mapNotNull null
            val mid = PointF().also { face.getMidPoint(it) }
            val d = face.eyesDistance()
            val box = listOf(mid.x - d * 1.2f, mid.y - d * 1.3f, mid.x + d * 1.2f, mid.y + d * 1.7f).map { Math.round(it * scale) }
            val variants = results2.mapIndexedNotNull { v, result -> result?.let { crop(it, box, "${prefix}_face_${i}_${v + 1}") } }
            AdditionFaceResponse("face_$i", variants, box)
        }
        latestFaces
    }

    /**
     * Merges, for each face id, its version number index into the request's current image; the path
     * of the image with all of them, or null when none was merged.
     */
    suspend fun enhanceFaces(requestId: String, faces: Map<String, Int>): String? {
        var path: String? = null
        for ((faceId, index) in faces) {
            val face = latestFaces.firstOrNull { it.faceId == faceId } ?: continue
            val bitmap = face.faces?.getOrNull(index)?.let { decode(it, Bitmap.Config.ARGB_8888) } ?: continue
            path = bitmapHandler.process(requestId, bitmap, face.box.orEmpty(), 1, bitmap.width, bitmap.height) ?: path
        }
        return path
    }

    private fun decode(path: String, config: Bitmap.Config): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inPreferredConfig = config })

    private fun readWidth(path: String): Int =
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }.outWidth

    private fun crop(image: Bitmap, box: List<Int>, name: String): String? {
        val left = box[0].coerceIn(0, image.width)
        val top = box[1].coerceIn(0, image.height)
        val right = box[2].coerceIn(left, image.width)
        val bottom = box[3].coerceIn(top, image.height)
        if (right == left || bottom == top) return null
        val file = File(File(context.cacheDir, "enhance").apply { mkdirs() }, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(image, left, top, right - left, bottom - top).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    companion object {
        const val MAX_FACES = 5
    }
}
