/*
 * Prepares a picked profile photo with a fixed 5500 maximum input size and the default mode. It
 * sends ProcessPickProfilePhoto on success, or ProcessPickFailed if an exception is thrown.
 */
package app.subscription.ui

import android.net.Uri
import event.PickEvent

suspend fun PickImageViewModel.pickProfilePhotoJob(uri: Uri) {
    uiEventChannel.send(PickEvent.ProcessingPickImage)
    try {
        val maxBitmapSize = 5500
        val imgSize = bitmapProcessor.defaultMode()
        bitmapProcessor.initProcessBitmap(uri, maxInputSize = maxBitmapSize, mode = imgSize)
        uiEventChannel.send(PickEvent.ProcessPickProfilePhoto)
    } catch (e: Exception) {
        uiEventChannel.send(PickEvent.ProcessPickFailed)
    }
}
