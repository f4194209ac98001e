/*
 * Loads the mask bitmap from maskUrl through the owner's image repository; null passes through.
 */
package app.removebg

import android.graphics.Bitmap

class FetchMaskTask(
    private val owner: BackgroundViewModel,
    private val maskUrl: String
) {

    suspend fun run(): Bitmap? {
        return owner.imageRepository.fetchBitmap(maskUrl)
    }
}
