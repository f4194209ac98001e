/*
 * Saves the edited bitmap through the CropViewModel's imageRepository on Dispatchers.IO, passing
 * "edit_bitmap" as the second argument. invoke returns the saved file's path, or null.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEditedBitmapCoroutine(private val state: CropViewModel, private val bitmap: Bitmap) {
    suspend fun run() = withContext(Dispatchers.IO) {
        state.imageRepository.saveBitmap(bitmap, "edit_bitmap")
    }

    /** The saved file's path, as CropProcessLambda awaits it. */
    suspend operator fun invoke(): String? = run()

}
