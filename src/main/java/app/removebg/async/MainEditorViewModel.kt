package app.removebg.async

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remove.jobs.ImageRepository
import editor.EditResult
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
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ErrorResource
import state.UiEvent
import java.util.Stack

/**
 * The main remove-background editor: the images it shows (editorState, filled from the background
 * view model), its history of steps, the brush mode and size, and the save of the cut-out as the
 * brush has refined it (the toolbar's EditorToolbarClickListener hands it over, as it hands a crop
 * or a new background to processMask and processBitmap).
 */
class MainEditorViewModel(val context: Context, val imageRepository: ImageRepository) : ViewModel() {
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
    /** The image a mask was given for, and that mask (kept for a retry). */
    @JvmField var pendingSource: Bitmap? = null
    @JvmField var pendingResult: Bitmap? = null

    @JvmField val state = MutableStateFlow(MainEditorUiModel())
    val uiState: MutableStateFlow<MainEditorUiModel> get() = state
    val resultState: MutableStateFlow<String?> get() = urlFlow
    val stage: MutableStateFlow<String?> get() = reloadFlow
    val pending: String? get() = processedUrl

    /** The screen's events of this view model: it has none (the background view model's reload is its own). */
    val events: Flow<UiEvent> = emptyFlow()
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

    fun onRetry(state: ErrorStateWithRetry) {
        state.retryEvent?.retry()
    }

    /** The refined mask the screen gave for a save (BitmapResultCallback 3): it is exported, then the download screen opens. */
    fun applyEditedBitmap(bitmap: Bitmap) {
        pendingSource = editorState.value.sourceBitmap
        pendingResult = bitmap
        viewModelScope.launch {
            exportPng(this@MainEditorViewModel, bitmap.copy(Bitmap.Config.ARGB_8888, false))
            val exported = uiState.value.pngResult
            if (uiState.value.isExporting && exported != null) {
                imageRepository.lastExport = exported
                uiState.update { it.copy(isExporting = false, resultPath = exported) }
                resultChannel.send(MainEditorResult.MergeComplete)
            }
        }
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
            if (step == GridOffset) viewModelScope.launch { processBitmap(this@MainEditorViewModel, mask) } else applyEditedBitmap(mask)
        })
    }

    private fun copyOf(stack: Stack<Any>?) = Stack<Any>().apply { stack?.let { addAll(it) } }

    companion object {
        const val DEFAULT_BRUSH_DP = 30
    }
}
