/*
 * Requests an object scan and turns the response into an ObjectScanResult. On success, each
 * object's box is cut from the decoded source image and stored as base64, and the objects are
 * ordered largest box first. The session id and suggested ids are passed along, and an error
 * result is returned as is.
 */
package app.remove.jobs

import android.graphics.Bitmap
import android.graphics.RectF
import helper.bitmapToBase64
import helper.withIoDispatcher
import scan.ObjectScanResult
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.ScanObjectResponse
import kotlin.math.min

class ScanObjectsTask(private val sessionId: String?, private val repository: RemoteDataSource) {

    suspend operator fun invoke(): CustomResult<ObjectScanResult> {
        val request = ScanObjectModel().also {
            // The request carries either the session id or, when it is null or empty, a default
            // preview image, never both.
            if (sessionId.isNullOrEmpty()) {
                it.setOriginalPreviewImage(repository.bitmapProcessor.defaultPreviewImage())
            } else {
                it.setSessionId(sessionId)
            }
        }
        // The network call runs on the IO dispatcher, while decoding and cropping run in the
        // caller's context.
        return when (val result = withIoDispatcher { RequestScanTask(repository, request).invoke() }) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                val bitmap = repository.bitmapProcessor.decode(repository.bitmapProcessor.sourceImage())
                val data = result.data as ScanObjectResponse
                val objects = data.objects
                    .sortedByDescending { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) }
                    .map { obj ->
                        val r = obj.box

                        val rectF = RectF(r[0], r[1], r[2], r[3])

                        // Writes into each object in place, and map returns those same objects in
                        // sorted order.
                        obj.maskImageBase64 = try {
                            Bitmap.createBitmap(
                                bitmap,
                                rectF.left.toInt(),
                                rectF.top.toInt(),
                                rectF.width().toInt(),
                                rectF.height().toInt(),
                            ).bitmapToBase64(repository.context)
                        } catch (e: Exception) {
                            // Only an IllegalArgumentException is logged, but the clamped retry
                            // runs for any exception.
                            if (e is IllegalArgumentException) {
                                timber.log.Timber.e(Throwable("Rect is outside of the bitmap: Bitmap size: ${bitmap.width} - ${bitmap.height} - rect: $rectF"))
                            }
                            // Clamp the crop to the bitmap bounds
                            val safeWidth = min(rectF.width().toInt(), bitmap.width - rectF.left.toInt())
                            // With a bitmap 800 wide, left 700 and box width 200, the width
                            // becomes min(200, 100)=100. Only the right and bottom edges are
                            // clamped.
                            val safeHeight = min(rectF.height().toInt(), bitmap.height - rectF.top.toInt())
                            Bitmap.createBitmap(
                                bitmap,
                                rectF.left.toInt(),
                                rectF.top.toInt(),
                                safeWidth,
                                safeHeight,
                            ).bitmapToBase64(repository.context)
                        }
                        obj
                    }
                // A null suggestObjectIds becomes an empty list.
                CustomResult.Success(ObjectScanResult(data.sessionId, objects, data.suggestObjectIds ?: listOf()))
            }
        }
    }
}
