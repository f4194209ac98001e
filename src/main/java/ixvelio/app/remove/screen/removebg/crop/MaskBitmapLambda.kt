package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remove.jobs.SaveStringLambda

/**
 * Stores [bitmap] through the view model's repository under the name "mask_bitmap"
 * and returns the repository's result.
 */
class MaskBitmapLambda(
    private val viewModel: CropViewModel,
    private val bitmap: Bitmap
) {
    /**
     * The caller suspends until the save finishes; a null result is published as the state's
     * maskPath.
     */
    suspend fun invoke(): String? {
        return withContext(Dispatchers.IO) {
            SaveStringLambda(viewModel.imageRepository, bitmap, "mask_bitmap").invoke()
        }
    }
}
