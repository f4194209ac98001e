/*
 * Produces the saved edit-background image for EditBackgroundViewModel. It reads the image, effect
 * and colour from _state and optionally redraws the image through the stored transform. It then
 * has imageRepository encode the image according to the effect type and compress it as JPEG or
 * PNG. On success the result is stored with saving set; if encoding or compression fails, the
 * state is reset and error 1400 is emitted.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import kotlinx.coroutines.flow.update
import progress.LoadingProgress

suspend fun EditBackgroundViewModel.saveBackgroundTask() {
    val state = _state
    // If the image, selection, effect or colour is null, the task returns with no state change.
    val content = state.value.image ?: return
    val selection = state.value.selection ?: return
    val backgroundEffect = selection.first ?: return
    val colorHex = state.value.selection?.second ?: return
    var bitmap = content
    // Apply the user's move/scale/rotate of the subject before compositing
    state.value.transform?.let { transform ->
        val scaleX = transform.centerX * content.width / transform.deviceWidth
        // Maps the centre's offset from shown to bitmap pixels, e.g. centerX 540 on a 1080-wide
        // shown image with a 2000-px bitmap gives 1000.
        val scaleY = transform.centerY * content.height / transform.deviceHeight
        
        // The new bitmap is the same size as the source, so content moved past its edges is cut
        // off.
        val newBitmap = Bitmap.createBitmap(content.width, content.height, content.config)
        val matrix = Matrix().apply {
            val centerX = content.width / 2f
            val centerY = content.height / 2f
            // As post-operations, scale and rotate pivot on the centre and the translate is
            // applied last, unscaled and unrotated.
            postScale(transform.scale, transform.scale, centerX, centerY)
            postRotate(transform.rotation, centerX, centerY)
            postTranslate(scaleX, scaleY)
        }
        Canvas(newBitmap).drawBitmap(content, matrix, Paint())
        bitmap = newBitmap
    }
    _state.update { it.copy(loadingProgress = LoadingProgress(0)) }
    val encoded = when (backgroundEffect) {
        is StreamBridge -> imageRepository.encodeBrush(bitmap, colorHex, state.value.opacity)
        else -> imageRepository.encodeShape(colorHex, bitmap, state.value.backgroundTransform,
            state.value.brushSize)
    }
    if (encoded == null) {
        resetState()
        emitError(1400) {}
        return
    }
    // PNG keeps transparency for a clear or translucent colour background
    val format = if (backgroundEffect !is StreamBridge || Color.parseColor(colorHex) != 0 && !(state.value.opacity < 100f))
        CompressFormat.JPEG else CompressFormat.PNG
    val compressed = imageRepository.compress(encoded, format)
    if (compressed != null) {
        _state.update { it.copy(loadingProgress = null, result = compressed, saving = true) }
    } else {
        emitError(1400) {}
        resetState()
    }
    // The encoded bitmap is recycled after compress on both outcomes; the earlier return skips
    // this line.
    encoded.recycle()
}
