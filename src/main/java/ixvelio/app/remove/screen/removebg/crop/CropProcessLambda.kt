/*
 * Builds a cropped image and its preview from two bitmaps that the repository generates for the
 * negative prompt and the prompt. Both requests run in parallel. If both bitmaps exist and a crop
 * rectangle is given, the rectangle is clamped and both bitmaps are cropped in parallel. Then the
 * crop and a mask are stored and published to the state flow.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import state.ErrorResource

/**
 * Fetches both bitmaps, crops them to [cropRect], stores the crops and publishes
 * them to the view model's state.
 */
class CropProcessLambda(
    private val viewModel: CropViewModel,
    private val cropRect: Rect?
) {
    suspend fun invoke() {
        coroutineScope {
            val negativeDeferred = async { NegativePromptRequestLambda(viewModel).invoke() }
            val promptDeferred = async { PromptRequestLambda(viewModel).invoke() }

            val bitmapA: Bitmap? = negativeDeferred.await()
            val bitmapB: Bitmap? = promptDeferred.await()

            // If either bitmap or the rectangle is missing, ErrorLambda is scheduled through
            // runWithDelay and nothing else runs.
            if (bitmapA == null || bitmapB == null || cropRect == null) {
                viewModel.runWithDelay(1400, ErrorLambda(cropRect))
                return@coroutineScope
            }

            viewModel.stateFlow.update { it.copy(error = ErrorResource(0)) }

            // Clamp the crop rectangle to the bitmap bounds.
            cropRect.set(
                maxOf(cropRect.left, 0),
                maxOf(cropRect.top, 0),
                minOf(bitmapA.width, cropRect.right),
                minOf(bitmapA.height, cropRect.bottom)
            )

            // The caller's Rect is changed in place and clamped to bitmapA's size for both crops.
            // For example, (-10, 5, 900, 700) on an 800x600 bitmap becomes (0, 5, 800, 600).
            val cropDeferred = async { CropBitmapCoroutine(viewModel, bitmapA, cropRect).invoke() }
            val previewDeferred = async { CropPreviewCoroutine(viewModel, bitmapB, cropRect).invoke() }

            val tempBitmap: Bitmap? = cropDeferred.await()
            val cropPreview: Bitmap? = previewDeferred.await()

            if (tempBitmap == null || cropPreview == null) {
                viewModel.runWithDelay(1400, ErrorLambda(cropRect))
            } else {
                val saveDeferred = async { SaveEditedBitmapCoroutine(viewModel, tempBitmap).invoke() }
                val maskDeferred = async { MaskBitmapLambda(viewModel, cropPreview).invoke() }

                // Both saves were already started, so they run in parallel. A deferred returns the
                // same value when awaited again if update retries this lambda.
                viewModel.stateFlow.update {
                    it.copy(
                        bitmapA = tempBitmap,
                        bitmapB = cropPreview,
                        cropRect = cropRect,
                        originalPath = saveDeferred.await(),
                        maskPath = maskDeferred.await()
                    )
                }
            }

            // sameAs(null) is false, so the source bitmaps are also recycled after a failed crop.
            if (!bitmapA.sameAs(tempBitmap)) {
                bitmapA.recycle()
            }
            if (!bitmapB.sameAs(cropPreview)) {
                bitmapB.recycle()
            }

            // The error is cleared on both branches.
            viewModel.stateFlow.update { it.copy(error = null) }
        }
    }
}
