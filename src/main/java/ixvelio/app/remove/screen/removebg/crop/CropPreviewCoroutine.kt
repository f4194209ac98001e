/*
 * Crops a bitmap to a rect through the CropViewModel's imageRepository, switching to
 * Dispatchers.IO for the work. run returns the result typed as Bitmap, and invoke hands the same
 * value back as Bitmap? for callers that await a nullable crop.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropPreviewCoroutine(
    private val state: CropViewModel,
    private val bitmap: Bitmap,
    private val rect: Rect
) {
    suspend fun run(): Bitmap = withContext(Dispatchers.IO) {
        val bitmap = state.imageRepository.cropBitmapCoroutine(bitmap, rect)
        bitmap
    }

    /** The crop, as CropProcessLambda awaits it. */
    suspend operator fun invoke(): Bitmap? = run()
}
