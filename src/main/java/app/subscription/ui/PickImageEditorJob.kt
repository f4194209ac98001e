/*
 * Prepares a picked image for the editor. It sends ProcessingPickImage, takes the maximum bitmap
 * dimension from the LOCAL_EDITOR remote-config JSON, and initialises bitmapProcessor with that
 * size and the default mode. It then sends ProcessPickEditor, or ProcessPickFailed if anything
 * throws.
 */
package app.subscription.ui

import android.net.Uri
import event.PickEvent
import helper.RemoteConfigHelper
import remoteconfig.RemoteConfigStore
import ixvelio.app.remove.data.EditorConfig

suspend fun PickImageViewModel.pickImageEditorJob(uri: Uri) {
    uiEventChannel.send(PickEvent.ProcessingPickImage)
    try {
        val editorConfig = RemoteConfigHelper.parseJson(
            EditorConfig::class.java,
            RemoteConfigStore.getInstance().getString("LOCAL_EDITOR")
        ) ?: EditorConfig.Default
        val maxBitmapSize = editorConfig.maxBitmapDimension
        val imgSize = bitmapProcessor.defaultMode()
        bitmapProcessor.initProcessBitmap(uri, maxInputSize = maxBitmapSize, mode = imgSize)
        uiEventChannel.send(PickEvent.ProcessPickEditor)
    } catch (e: Exception) {
        uiEventChannel.send(PickEvent.ProcessPickFailed)
    }
}
