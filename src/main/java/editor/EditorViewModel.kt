package editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.remove.jobs.BitmapProcessor
import app.remove.jobs.RemoteDataSource
import app.subscription.ui.SubscriptionViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import errors.RetryAction
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import state.EditorStep
import java.io.File

/**
 * The remove-objects editor: the picked image, the objects its scan found and which are chosen, the
 * erase history (undo and redo stacks of results), the removed labels and the save. Errors go out on
 * the base's event channel with a retry that runs the failed job again.
 */
class EditorViewModel(
    context: Context,
    apiService: ApiService,
    bitmapProcessor: BitmapProcessor,
    subscriptionRepository: SubscriptionRepository
) : SubscriptionViewModel(context, apiService, bitmapProcessor, subscriptionRepository) {
    val repository = RemoteDataSource(apiService, bitmapProcessor, context)
    val history = EditorHistory()

    /** The server's session for the picked image, from the first scan. */
    var sessionId: String? = null
    var hasScanned = false
    var isSaved = false
    var isFirstSave = true

    /** The gallery uri of the last save; null before one or when it failed. */
    var savedImage: Uri? = null

    val suggestionState = MutableStateFlow(SuggestionState())
    val removedLabelList = ArrayList<String?>()
    val mutableRemovedLabels = MutableStateFlow<Set<String?>>(emptySet())
    val removedLabels: StateFlow<Set<String?>> = mutableRemovedLabels.asStateFlow()
    val mutableHasChanges = MutableStateFlow(false)
    val hasChanges: StateFlow<Boolean> = mutableHasChanges.asStateFlow()
    val mutableBitmap = MutableStateFlow<Bitmap?>(null)
    val bitmap: StateFlow<Bitmap?> = mutableBitmap.asStateFlow()
    val actionState = MutableStateFlow(EditorActionState(false, false, false, false))

    /** Keeps the picked image at [uri] (when the screen was given one), shows it and scans it for objects. */
    fun start(uri: Uri?) {
        viewModelScope.launch {
            if (uri != null) {
                val stored = withContext(Dispatchers.IO) {
                    runCatching { repository.bitmapProcessor.initProcessBitmap(uri, maxInputSize()) }.getOrDefault(false)
                }
                if (!stored) {
                    setUiState(EditorStep.ERROR)
                    return@launch
                }
            }
            EmitBitmapJob(this@EditorViewModel)(this)
            if (bitmap.value != null) scanObjects()
        }
    }

    /** The long side the picked image is scaled to: the local editor's limit from remote config. */
    private fun maxInputSize(): Int =
        runCatching { JSONObject(FirebaseRemoteConfig.getInstance().getString("LOCAL_EDITOR")).optInt("maxBitmapDimension") }
            .getOrNull()?.takeIf { it > 0 } ?: DEFAULT_MAX_SIZE

    fun scanObjects() {
        viewModelScope.launch(block = ScanObjectsJob(this, System.currentTimeMillis().toDouble()))
    }

    /** Chooses or drops objects (by mask id) for the next erase. */
    fun selectObjects(maskIds: Collection<String>, selected: Boolean) {
        suggestionState.update { it.copy(selectedMaskIds = if (selected) it.selectedMaskIds + maskIds else it.selectedMaskIds - maskIds.toSet()) }
    }

    /**
     * Erases the chosen objects and the brushed mask. With no object chosen and no stroke there is
     * nothing to erase: the request is refused (false) and nothing is sent.
     */
    fun erase(maskIds: Set<String>, brushMask: Bitmap?): Boolean {
        if (maskIds.isEmpty() && brushMask == null) return false
        viewModelScope.launch(block = EraseObjectsJob(this, maskIds, brushMask))
        return true
    }

    fun undo() {
        if (history.canUndo()) viewModelScope.launch(block = RemoveLastObjectJob(this))
    }

    fun redo() {
        if (history.canRedo()) viewModelScope.launch(block = LoadObjectsJob(this))
    }

    fun reset() {
        viewModelScope.launch(block = ResetStateJob(this))
    }

    fun save(request: RequestParams) {
        viewModelScope.launch(block = SaveSessionJob(this, request))
    }

    fun setUiState(step: Any) {
        uiState.value = step
    }

    /** Shows the picked image again. */
    fun showOriginalImage() {
        viewModelScope.launch(block = EmitBitmapJob(this))
    }

    /** Where the result of an erase is kept, so undo and redo can show it again. */
    fun resultFile(resultId: String): File = File(context.filesDir, "remove_object/$resultId.png")

    fun currentSessionId(): String = sessionId ?: ""

    /** The server's id of the image now shown (the last erase's result); null before an erase. */
    val imageId: String? get() = history.lastObject()?.resultId

    /** After a scan: the objects the server suggests are chosen for the first erase. */
    fun onScanCompleted() {
        suggestionState.update { it.copy(selectedMaskIds = it.suggestedObjectIds.toSet()) }
    }

    /** Reports the error code on the event channel with a retry of the job that failed. */
    suspend fun handleError(code: Int, action: EditorRetry) {
        emitError(code, RetryAction { retry(action) })
    }

    fun retry(action: EditorRetry) = when (action) {
        is ScanErrorAction -> scanObjects()
        is RetrySaveAction -> save(action.request)
        is RetryEraseAction -> { erase(action.maskIds, action.brushMask); Unit }
    }

    companion object {
        const val DEFAULT_MAX_SIZE = 3000
    }
}
