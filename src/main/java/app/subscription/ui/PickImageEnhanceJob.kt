/*
 * Sizes a picked image for enhancement by subscription tier, then initialises the bitmap processor
 * with that size. The upload and maximum sizes come from the premium or standard remote settings,
 * with fixed fallbacks, and the image's longer side is clamped against them. ProcessingPickImage
 * is sent first, and the flow ends with ProcessPickEnhanceDone or ProcessPickFailed.
 */
package app.subscription.ui

import android.net.Uri
import event.PickEvent
import helper.RemoteConfigHelper
import kotlinx.coroutines.runBlocking
import logging.Logger
import ixvelio.app.remove.util.SubscriptionUtils

suspend fun PickImageViewModel.pickImageEnhanceJob(uri: Uri) {
    uiEventChannel.send(PickEvent.ProcessingPickImage)
    try {
        // The fallback of 1200 applies when the chosen tier's setting is null.
        val standardUploadImageSize = if (runBlocking { SubscriptionUtils.isPremium() }) {
            RemoteConfigHelper.settings().premiumUploadImageSize
        } else {
            RemoteConfigHelper.settings().standardUploadImageSize
        } ?: 1200

        val standardMaxSupportedImageSize = if (runBlocking { SubscriptionUtils.isPremium() }) {
            RemoteConfigHelper.settings().premiumMaxSupportedImageSize
        } else {
            RemoteConfigHelper.settings().standardMaxSupportedImageSize
        } ?: 3000
        val imageSize = bitmapProcessor.getImageSize(uri) ?: run {
            uiEventChannel.send(PickEvent.ProcessPickFailed)
            return
        }
        // With the default limits, a 4000x3000 image gives 4000, which exceeds 3000 and becomes
        // 3000. A 2000x1500 image becomes min(2000, 1200) = 1200.
        var targetSize = maxOf(imageSize.first.toInt(), imageSize.second.toInt())

        if (targetSize > standardMaxSupportedImageSize) {
            targetSize = standardMaxSupportedImageSize
        } else {
            targetSize = minOf(targetSize, standardUploadImageSize)
        }

        val original =
            bitmapProcessor.initProcessBitmap(
                uri,
                maxInputSize = targetSize,
                mode = bitmapProcessor.defaultMode()
            )
        // A false result is only logged, and the done event below is still sent.
        if (!original) {
            Logger.logThrowable(Throwable("Cannot init process bitmap for enhance with uri: ${uri.path}"))
        }
        uiEventChannel.send(PickEvent.ProcessPickEnhanceDone)
    } catch (e: Exception) {
        Logger.tag("LogService")
        Logger.error(e, "Unable to pick photo")
        uiEventChannel.send(PickEvent.ProcessPickFailed)
    }
}
