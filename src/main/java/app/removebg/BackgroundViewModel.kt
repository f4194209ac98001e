package app.removebg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.remove.jobs.BitmapProcessor
import app.remove.jobs.ImageRepository
import background.ReloadBackgroundEvent
import errors.ErrorMessage
import errors.ErrorState
import errors.ErrorStateWithRetry
import errors.NoErrorState
import errors.RetryAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ErrorResource
import state.UiEvent

/**
 * The cut-out of the picked image: the original and its file (originalUrl), the server's cut-out
 * file (processedUrl), the images the editor shows (source: the original, result: the cut-out) with
 * their files and crop, the message while work runs (error), and whether the images start a new
 * history (isNewImage) or are one edit step (isEdit).
 */
class BackgroundUiState(
    @JvmField val error: ErrorResource? = null,
    @JvmField val originalUrl: String? = null,
    @JvmField val processedUrl: String? = null,
    @JvmField val sourceBitmap: Bitmap? = null,
    @JvmField val sourcePath: String? = null,
    @JvmField val resultBitmap: Bitmap? = null,
    @JvmField val resultPath: String? = null,
    @JvmField val cropRect: Rect? = null,
    @JvmField val isNewImage: Boolean = false,
    @JvmField val isEdit: Boolean = false,
) {
    /** The use case's names: inputPath is the original's file, bitmap and maskPath the image shown under the cut-out, outputPath the server's cut-out. */
    fun copy(
        error: ErrorResource? = this.error,
        inputPath: String? = originalUrl,
        outputPath: String? = processedUrl,
        bitmap: Bitmap? = sourceBitmap,
        maskPath: String? = sourcePath,
        resultBitmap: Bitmap? = this.resultBitmap,
        resultPath: String? = this.resultPath,
        cropRect: Rect? = this.cropRect,
        isNewImage: Boolean = this.isNewImage,
        isEdit: Boolean = this.isEdit,
    ) = BackgroundUiState(error, inputPath, outputPath, bitmap, maskPath, resultBitmap, resultPath, cropRect, isNewImage, isEdit)

    companion object {
        /** copy() as Java calls it: a set bit of mask keeps that field (bit 0 error ... bit 9 isEdit). */
        @JvmStatic
        fun `copy$default`(
            s: BackgroundUiState, error: ErrorResource?, originalUrl: String?, processedUrl: String?, sourceBitmap: Bitmap?,
            sourcePath: String?, resultBitmap: Bitmap?, resultPath: String?, cropRect: Rect?, isNewImage: Boolean, isEdit: Boolean, mask: Int,
        ) = BackgroundUiState(
            if (mask and 1 != 0) s.error else error,
            if (mask and 2 != 0) s.originalUrl else originalUrl,
            if (mask and 4 != 0) s.processedUrl else processedUrl,
            if (mask and 8 != 0) s.sourceBitmap else sourceBitmap,
            if (mask and 16 != 0) s.sourcePath else sourcePath,
            if (mask and 32 != 0) s.resultBitmap else resultBitmap,
            if (mask and 64 != 0) s.resultPath else resultPath,
            if (mask and 128 != 0) s.cropRect else cropRect,
            if (mask and 256 != 0) s.isNewImage else isNewImage,
            if (mask and 512 != 0) s.isEdit else isEdit,
        )
    }
}

/** Why the background removal reports a failure. */
enum class ErrorEvent { REMOVE_BACKGROUND_FAILED }

/**
 * The background removal of the picked image (api/rmbg/v1, RemoveBackgroundUseCase), started when
 * the screen opens; merging the original with a cut-out again (a reset) and taking over the image of
 * an edit step. Also known as background.BackgroundViewModel.
 */
class BackgroundViewModel(
    val context: Context,
    val apiService: ApiService,
    val bitmapProcessor: BitmapProcessor,
    val imageRepository: ImageRepository,
) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(BackgroundUiState())
    val _state: MutableStateFlow<BackgroundUiState> get() = uiState

    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    private val errors = MutableStateFlow<ErrorState>(NoErrorState)
    val errorState: StateFlow<ErrorState> = errors.asStateFlow()

    init {
        viewModelScope.launch { RemoveBackgroundUseCase(this@BackgroundViewModel).run() }
    }

    /** A failed step: the screen offers a retry, which runs the removal again. */
    fun sendEvent(code: Int, event: ErrorEvent) {
        val type = if (code == 1500 || code == 1600) ErrorMessage.NETWORK else ErrorMessage.API
        errors.value = ErrorStateWithRetry(type, null, RetryAction {
            errors.value = NoErrorState
            eventChannel.trySend(ReloadBackgroundEvent)
        })
    }

    /** Reset or retry: merges the original with the server's cut-out again, or asks the server when there is none yet. */
    suspend fun reloadBackgrounds() {
        val state = uiState.value
        val original = state.originalUrl
        val processed = state.processedUrl
        if (original != null && processed != null && original != processed) {
            MergeBitmapsTask(this, original, processed, Rect(), true).run(viewModelScope)
        } else {
            RemoveBackgroundUseCase(this).run()
        }
    }

    /** Merges the original at originalUrl with the cut-out at processedUrl in this view model's scope. */
    fun removeBackground(originalUrl: String, processedUrl: String, cropRect: Rect?, useAlpha: Boolean) {
        viewModelScope.launch { MergeBitmapsTask(this@BackgroundViewModel, originalUrl, processedUrl, cropRect ?: Rect(), useAlpha).run(this) }
    }

    /**
     * The image shows the mask's subject: with useAlpha the mask's alpha cuts the image out, without
     * it the mask's pixels cover the image. Both are cropped to cropRect (all of the image when
     * empty). The editor starts a new history with the result.
     */
    suspend fun mergeBitmaps(image: Bitmap, inputPath: String, mask: Bitmap, maskPath: String, cropRect: Rect, useAlpha: Boolean) {
        val crop = if (cropRect.isEmpty) Rect(0, 0, image.width, image.height) else Rect(cropRect)
        crop.intersect(0, 0, image.width, image.height)
        val (source, merged, path) = withContext(Dispatchers.Default) {
            val source = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height())
            val merged = Bitmap.createBitmap(crop.width(), crop.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(merged)
            val maskRect = Rect(0, 0, crop.width(), crop.height())
            val maskSrc = Rect(crop.left * mask.width / image.width, crop.top * mask.height / image.height,
                crop.right * mask.width / image.width, crop.bottom * mask.height / image.height)
            if (useAlpha) {
                canvas.drawBitmap(source, 0f, 0f, null)
                canvas.drawBitmap(mask, maskSrc, maskRect, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            } else {
                canvas.drawBitmap(source, 0f, 0f, null)
                canvas.drawBitmap(mask, maskSrc, maskRect, null)
            }
            Triple(source, merged, imageRepository.saveString(merged, ""))
        }
        uiState.update {
            it.copy(inputPath = inputPath, outputPath = maskPath, bitmap = source, maskPath = inputPath, resultBitmap = merged,
                resultPath = path, cropRect = if (cropRect.isEmpty) null else crop, isNewImage = true, error = null)
        }
    }

    /** Takes over the image of an edit step (a crop, an undo): the cut-out, and the original cut to the same crop. */
    fun setImage(image: Bitmap?, imagePath: String?, cropRect: Rect?, isEdit: Boolean) {
        viewModelScope.launch {
            val original = uiState.value.originalUrl?.let { imageRepository.fetchBitmap(it) }
            val source = if (original != null && cropRect != null && !cropRect.isEmpty) {
                val crop = Rect(cropRect).apply { intersect(0, 0, original.width, original.height) }
                Bitmap.createBitmap(original, crop.left, crop.top, crop.width(), crop.height())
            } else original
            uiState.update {
                it.copy(bitmap = source ?: it.sourceBitmap, resultBitmap = image, resultPath = imagePath, cropRect = cropRect, isNewImage = false, isEdit = isEdit)
            }
        }
    }
}
