package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remove.jobs.ImageRepository
import errors.ErrorMessage
import errors.ErrorStateWithRetry
import errors.RetryAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ErrorResource

/** A crop ratio: free, the image's own, or width:height. */
sealed interface Ratio

enum class RatioPreset : Ratio { FREE, ORIGINAL }

data class RatioItem(val width: Int, val height: Int) : Ratio

/**
 * A crop's outcome: the message while it runs (error), the cropped original (bitmapA) and mask
 * (bitmapB), the rectangle they were cut with and their files.
 */
data class CropState(
    val error: ErrorResource? = null,
    val bitmapA: Bitmap? = null,
    val bitmapB: Bitmap? = null,
    val cropRect: Rect? = null,
    val originalPath: String? = null,
    val maskPath: String? = null,
)

/** What the crop screen shows: the original, the cut-out's mask, the ratios and the one chosen, and a failure. */
data class CropUiState(
    val original: Bitmap? = null,
    val mask: Bitmap? = null,
    val ratios: List<Ratio> = RATIOS,
    val ratio: Ratio = RatioPreset.FREE,
    val busy: Boolean = false,
    val error: ErrorStateWithRetry? = null,
)

val RATIOS: List<Ratio> = listOf(RatioPreset.FREE, RatioPreset.ORIGINAL, RatioItem(1, 1), RatioItem(4, 5), RatioItem(3, 4),
    RatioItem(2, 3), RatioItem(9, 16), RatioItem(16, 9), RatioItem(4, 3))

/** The retry of a failed crop: the rectangle it was asked with. */
class ErrorLambda(val cropRect: Rect?)

/**
 * The crop screen: the original (negativePrompt: its file) and the cut-out's whole-size mask
 * (prompt: its file) are cut to a rectangle together (CropProcessLambda); the editor then takes
 * them over (maskEvents).
 */
class CropViewModel(val imageRepository: ImageRepository) : ViewModel() {
    var negativePrompt: String? = null
    var prompt: String? = null

    val stateFlow = MutableStateFlow(CropState())
    private val ui = MutableStateFlow(CropUiState())
    val uiState: StateFlow<CropUiState> = ui.asStateFlow()
    val ratioState = MutableStateFlow<Ratio>(RatioPreset.FREE)
    private val maskChannel = Channel<CropState>(Channel.BUFFERED)
    val maskEvents: Flow<CropState> = maskChannel.receiveAsFlow()

    /** Opens the original and the mask to crop. */
    fun start(originalPath: String, maskPath: String) {
        if (negativePrompt == originalPath && prompt == maskPath) return
        negativePrompt = originalPath
        prompt = maskPath
        viewModelScope.launch {
            val original = imageRepository.fetchBitmap(originalPath)
            val mask = imageRepository.fetchBitmap(maskPath)
            ui.update { it.copy(original = original, mask = mask) }
        }
    }

    fun selectRatio(ratio: Ratio) {
        ratioState.value = ratio
        ui.update { it.copy(ratio = ratio) }
    }

    /** Cuts the original and the mask to rect (in the original's pixels, kept inside it). */
    fun crop(rect: Rect) {
        viewModelScope.launch {
            ui.update { it.copy(busy = true, error = null) }
            stateFlow.value = CropState()
            CropProcessLambda(this@CropViewModel, Rect(rect)).invoke()
            ui.update { it.copy(busy = false) }
            val state = stateFlow.value
            if (state.bitmapB != null && state.maskPath != null && state.cropRect != null) maskChannel.send(state)
        }
    }

    /** A failed crop: the screen offers a retry with the same rectangle. */
    fun runWithDelay(code: Int, retry: ErrorLambda) {
        val type = if (code == 1500 || code == 1600) ErrorMessage.NETWORK else ErrorMessage.API
        ui.update {
            it.copy(busy = false, error = ErrorStateWithRetry(type, null, RetryAction {
                ui.update { state -> state.copy(error = null) }
                retry.cropRect?.let { rect -> crop(rect) }
            }))
        }
    }
}
