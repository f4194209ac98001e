/*
 * Fetches the input image and its mask concurrently, then hands both, with their paths, crop rect
 * and alpha flag, to the owner's mergeBitmaps.
 */
package app.removebg

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MergeBitmapsTask(
    private val owner: BackgroundViewModel,
    private val inputPath: String,
    private val maskPath: String,
    private val cropRect: Rect,
    private val useAlpha: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val deferredImage = scope.async { FetchImageTask(owner, inputPath).run() }
        val deferredMask = scope.async { FetchMaskTask(owner, maskPath).run() }
        val image = deferredImage.await()
        val mask = deferredMask.await()
        // If either fetch gives null, nothing is merged and no error is reported.
        if (image != null && mask != null) {
            owner.mergeBitmaps(image, inputPath, mask, maskPath, cropRect, useAlpha)
        }
    }
}
