/*
 * Sends the stored input image, along with a zoom_factor form field, to the enhance repository. It
 * picks the Pro or the standard endpoint from a Boolean that PreloadJob yields when run through
 * StreamBridge.
 */
package app.process

import api.ApiResponse
import app.support.StreamBridge
import common.asMultipart
import params.ParameterBuilder
import ixvelio.app.remove.util.PreloadJob

class ZoomImageSuspend(
  private val processor: EnhanceViewModel,
  private val zoomFactor: Int?,
  private val inputHolder: ProcessBitmapParams,
) {

  suspend fun invokeSuspend(): ApiResponse {
    // This blocks the calling thread until PreloadJob finishes. The cast throws if the result is
    // not a Boolean.
    val isProUnlocked = StreamBridge.runBlockingDefault(PreloadJob(null)) as Boolean
    val repository = processor.enhanceRepository
    return if (isProUnlocked) {
      // A null zoomFactor is sent as the text "null", because toString on Int? yields that string.
      repository.enhanceImagePro(
        params = ParameterBuilder.formPart("zoom_factor", zoomFactor.toString()),
        file = processor.imageStore.inputImageFile().asMultipart("input_image"),
        inputHolder = inputHolder,
      )
    } else {
      repository.enhanceImage(
        params = ParameterBuilder.formPart("zoom_factor", zoomFactor.toString()),
        file = processor.imageStore.inputImageFile().asMultipart("input_image"),
        inputHolder = inputHolder,
      )
    }
  }
}
