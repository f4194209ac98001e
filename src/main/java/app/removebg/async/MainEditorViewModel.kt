package app.removebg.async

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.remove.jobs.ImageRepository
import background.ReloadBackgroundEvent
import editor.EditResult
import editor.RequestMaskEvent
import errors.ErrorMessage
import errors.ErrorState
import errors.ErrorStateWithRetry
import errors.NoErrorState
import errors.RetryAction
import ixvelio.app.remove.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ErrorResource
import state.UiEvent
import java.util.Stack

/**
 * The main remove-background editor: the images it shows (editorState, filled from the background
 * view model), its history of steps, the brush mode and size, and what a save, a crop or a new
 * background does with the cut-out as the brush has refined it (asked from the screen with
 * RequestMaskEvent): export it, hand it to the crop screen (reloadFlow) or to the background
 * editor (urlFlow).
 */
class MainEditorViewModel(val context: Context, val imageRepository: ImageRepository) : ViewModel() {
    /** What the screen is asked for the refined mask for. */
    enum class MaskRequest { SAVE, CROP, EDIT_BACKGROUND }

    @JvmField val editorState = MutableStateFlow(EditorState(undoStack = Stack(), redoStack = Stack()))
    @JvmField val history = PremiumClickListener()
    /** The message of the work running (its string resource); null when nothing runs. */
    @JvmField val errorFlow = MutableStateFlow<ErrorResource?>(null)
    /** The file to open the background editor with, until the screen has done so. */
    @JvmField val urlFlow = MutableStateFlow<String?>(null)
    /** The whole-size mask to open the crop screen with, until the screen has done so. */
    @JvmField val reloadFlow = MutableStateFlow<String?>(null)
    /** The server's cut-out of the whole image (the mask a crop starts from). */
    @JvmField var processedUrl: String? = null
    /** The image a mask was asked for, and the mask the screen gave for it (kept for a retry). */
    @JvmField var pendingSource: Bitmap? = null
    @JvmField var pendingResult: Bitmap? = null

    @JvmField val state = MutableStateFlow(MainEditorUiModel())
    val uiState: MutableStateFlow<MainEditorUiModel> get() = state
    val resultState: MutableStateFlow<String?> get() = urlFlow
    val stage: MutableStateFlow<String?> get() = reloadFlow
    val pending: String? get() = processedUrl

    private var maskRequest: MaskRequest? = null

    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()
    private val resultChannel = Channel<MainEditorResult>(Channel.BUFFERED)
    val results: Flow<MainEditorResult> = resultChannel.receiveAsFlow()
    private val restoreChannel = Channel<EditResult>(Channel.BUFFERED)
    val restoreState: Flow<EditResult> = restoreChannel.receiveAsFlow()
    private val errors = MutableStateFlow<ErrorState>(NoErrorState)
    val errorState: StateFlow<ErrorState> = errors.asStateFlow()

    /** The brush diameter in screen pixels. */
    val brushSize = MutableStateFlow((DEFAULT_BRUSH_DP * context.resources.displayMetrics.density).toInt())

    /** The brush history to give the editor view when it is made again. */
    val savedUndoStack: Stack<Any>? get() = editorState.value.undoStack
    val savedRedoStack: Stack<Any>? get() = editorState.value.redoStack

    init {
        viewModelScope.launch {
            editorState.collect { state ->
                uiState.update { it.copy(originalBitmap = state.sourceBitmap, maskBitmap = state.resultBitmap, cropRect = state.cropRect) }
            }
        }
    }

    fun selectBrushMode(position: Int) {
        val mode = BrushMode.values().getOrElse(position) { BrushMode.ERASE }
        uiState.update { it.copy(brushMode = mode) }
    }

    fun onSaveClicked() {
        log("REMOVEBG_RESULT_CLICK_SAVE")
        requestMask(MaskRequest.SAVE)
    }

    fun onCropClicked() {
        log("REMOVEBG_RESULT_CLICK_CROP")
        requestMask(MaskRequest.CROP)
    }

    /** A background photo picked from the editor (null: none); the background editor opens with it. */
    fun onBackgroundPicked(uri: Uri?) {
        log("REMOVEBG_RESULT_CLICK_EDITBG")
        imageRepository.pickedBackground = uri?.toString()
        requestMask(MaskRequest.EDIT_BACKGROUND)
    }

    /** Starts again from the server's cut-out (the brush strokes and steps are dropped). */
    fun onRefreshClicked() {
        log("REMOVEBG_RESULT_CLICK_RESET")
        eventChannel.trySend(ReloadBackgroundEvent)
        resultChannel.trySend(MainEditorResult.Opened(MainEditorOpenMode.DISCARDING))
    }

    fun onRetry(state: ErrorStateWithRetry) {
        state.retryEvent?.retry()
    }

    private fun requestMask(request: MaskRequest) {
        val source = editorState.value.sourceBitmap ?: return
        if (editorState.value.resultBitmap == null || editorState.value.isBusy) return
        maskRequest = request
        pendingSource = source
        eventChannel.trySend(RequestMaskEvent)
    }

    /** The mask the screen made for the last request; it is dropped when the image changed meanwhile. */
    fun onMaskReady(mask: Bitmap?) {
        val request = maskRequest ?: return
        maskRequest = null
        if (mask == null || pendingSource !== editorState.value.sourceBitmap) return
        pendingResult = mask
        run(request, mask)
    }

    private fun run(request: MaskRequest, mask: Bitmap) {
        viewModelScope.launch {
            when (request) {
                MaskRequest.SAVE -> {
                    exportPng(this@MainEditorViewModel, mask.copy(Bitmap.Config.ARGB_8888, false))
                    val exported = uiState.value.pngResult
                    if (uiState.value.isExporting && exported != null) {
                        imageRepository.lastExport = exported
                        uiState.update { it.copy(isExporting = false, resultPath = exported) }
                        resultChannel.send(MainEditorResult.MergeComplete)
                    }
                }
                MaskRequest.CROP -> processMask(this@MainEditorViewModel, mask.copy(Bitmap.Config.ARGB_8888, false))
                MaskRequest.EDIT_BACKGROUND -> processBitmap(this@MainEditorViewModel, mask.copy(Bitmap.Config.ARGB_8888, false))
            }
        }
    }

    /** The refined mask the screen gave for a save (the Java toolbar's path): it is exported and saved. */
    fun applyEditedBitmap(bitmap: Bitmap) {
        pendingSource = editorState.value.sourceBitmap
        pendingResult = bitmap
        run(MaskRequest.SAVE, bitmap)
    }

    /** The current step (for the undo stack, or for the redo stack when undoing), with a copy of the brush history. */
    fun captureState(forUndo: Boolean): BackdropPagerAdapter {
        val state = editorState.value
        return BackdropPagerAdapter(state.resultBitmap, state.resultPath, state.cropRect,
            copyOf(state.undoStack), copyOf(state.redoStack))
    }

    /** The brush history the editor view works on (kept when the view is made again). */
    fun keepBrushHistory(undo: Stack<Any>, redo: Stack<Any>) {
        editorState.update { it.copy(undoStack = undo, redoStack = redo) }
    }

    fun markBusy() {
        editorState.update { it.copy(isBusy = true) }
        errorFlow.value = ErrorResource(R.string.popup_loading_processing)
    }

    fun clearBusy() {
        editorState.update { it.copy(isBusy = false) }
        errorFlow.value = null
    }

    /** Reports a failed step (code: the app's error code); its retry runs the step again with the same mask. */
    fun delayAndRetry(code: Int, step: Any) {
        val type = if (code == 1500 || code == 1600) ErrorMessage.NETWORK else ErrorMessage.API
        errors.value = ErrorStateWithRetry(type, null, RetryAction {
            errors.value = NoErrorState
            val mask = pendingResult ?: return@RetryAction
            run(if (step == GridOffset) MaskRequest.EDIT_BACKGROUND else MaskRequest.SAVE, mask)
        })
    }

    private fun copyOf(stack: Stack<Any>?) = Stack<Any>().apply { stack?.let { addAll(it) } }

    private fun log(event: String) {
        AnalyticsTracker.getInstance().analytics.logEvent(null, event, Bundle(), false)
    }

    companion object {
        const val DEFAULT_BRUSH_DP = 30
    }
}
