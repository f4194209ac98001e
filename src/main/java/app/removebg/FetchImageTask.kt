/*
 * Loads the input image bitmap through the owner's image repository, possibly null.
 */
package app.removebg

import android.graphics.Bitmap

class FetchImageTask(
    private val owner: BackgroundViewModel,
    private val url: String
) {

    suspend fun run(): Bitmap? {
        return owner.imageRepository.fetchBitmap(url)
    }
}
