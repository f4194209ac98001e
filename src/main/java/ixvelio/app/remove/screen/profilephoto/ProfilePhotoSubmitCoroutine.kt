/*
 * Uploads the screen's origin photo to the passport request and turns the reply into a bitmap, a
 * failure flag or an error event. The work is framed by setting loadingState to Loading and then
 * back to Idle.
 */
package ixvelio.app.remove.screen.profilephoto

import errors.ErrorMessage
import errors.ErrorStateWithRetry
import common.Idle
import common.Loading
import java.io.File
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.PassportMakerResponse
import timber.log.Timber
import app.remove.jobs.BitmapProcessor
import app.util.safeApiCall
import utils.toImagePart

internal suspend fun ProfilePhotoViewModel.ProfilePhotoSubmitCoroutine() {
    loadingState.update { Loading(false) }
    // Only file Uris are read. Any other scheme, or a null path, throws before the request, and
    // loadingState then stays at Loading because the Idle update at the end never runs.
    if ("file" != originUri.scheme) {
        throw IllegalArgumentException("Uri lacks 'file' scheme: $originUri")
    }
    val path = originUri.path
        ?: throw IllegalArgumentException("Uri path is null: $originUri")

    val originFile = File(path)
    val inputFile = originFile.toImagePart("input_image")

    when (val response = safeApiCall {
        ProfilePhotoProcessCoroutine(inputFile)
    }) {
        is CustomResult.Success<*> -> {
            val resultImage = (response.data as PassportMakerResponse).outputImage
            // A success without an output image changes neither the failure flag nor the events.
            if (resultImage != null)
            {
                if (!resultImage.isBlank()) {
                    try {
                        val bitmap = BitmapProcessor.loadBitmap(context, resultImage)
                        loadPhotoFromUri(bitmap)
                    } catch (e: Exception) {
                        Timber.e(e)
                        isFailed.update { true }
                    }
                } else {
                    // A blank image is treated as no face found, and ProfilePhotoFinishEvent makes
                    // the activity's dialog close the screen.
                    eventChannel.send(
                        ErrorStateWithRetry(
                            ErrorMessage.API,
                            context.getString(R.string.popup_passport_maker_no_detected_faces_body),
                            ProfilePhotoFinishEvent
                        )
                    )
                    isFailed.update { true }
                }
            }
        }
        is CustomResult.Error -> {
            // Request errors carry ProfilePhotoRetryEvent, which the activity maps back to submit.
            sendError(1400, ProfilePhotoRetryEvent)
            isFailed.update { true }
        }
        else -> {}
    }
    loadingState.update { Idle }
}
