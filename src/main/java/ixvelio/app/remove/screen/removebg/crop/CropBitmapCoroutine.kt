/*
 * Crops a bitmap to a rect through the CropViewModel's imageRepository on Dispatchers.IO. run
 * returns the result as Any and invoke casts it to Bitmap?, so a non-null result of another type
 * throws ClassCastException.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropBitmapCoroutine(
    private val state: CropViewModel,
    private val bitmap: Bitmap,
    private val rect: Rect
) {
    suspend fun run(): Any = withContext(Dispatchers.IO) {
        state.imageRepository.cropBitmapCoroutine(bitmap, rect)
    }

    /** The crop, as CropProcessLambda awaits it. */
    suspend operator fun invoke(): Bitmap? = run() as Bitmap?
}
