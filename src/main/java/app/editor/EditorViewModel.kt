/*
 * Holds the photo editor's state: an undo/redo history of EditorState entries, the bitmap for the
 * shown URI, the open tool and the sticker tabs. pushState records a state and then calls
 * updateState, which reloads the bitmap when the URI changes and publishes an EditorUiModel on the
 * state flow. The current-tool, URI and state-type getters read that flow and fall back to
 * DEFAULT_TOOL and originImageUri until something is published. Stickers load once at
 * construction, from the network or, on error, from a bundled raw JSON resource.
 */
package app.editor

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.network.ApiService
import app.remove.jobs.BitmapProcessor
import app.subscription.ui.SubscriptionViewModel
import app.support.StreamBridge
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import flows.MutableFlowHolder
import java.util.AbstractList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jvm.ActivityUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.util.EditorHistory

class EditorViewModel(
    private val context: Context,
    val stickerRepository: ApiService,
    @JvmField val imageStore: BitmapProcessor,
    val subScriptionRepository: SubscriptionRepository
) : SubscriptionViewModel(context, stickerRepository, imageStore, subScriptionRepository) {
    /**
     * Must be set before getCurrentUri runs while the state flow is still null, because reading it
     * unset throws.
     */
    lateinit var originImageUri: Uri
    /**
     * Replaced only when it is null or the new state's URI differs from the shown one.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Stays null until the first updateState call.
     */
    private val mStateFlow = MutableFlowHolder.createStateFlow<EditorUiModel?>(null)
    @JvmField val loadingFlow =
        MutableFlowHolder.createStateFlow(EditorSaveGalleryUiModel(null, false))

    var stickers: List<StickerTab> = emptyList()
    /**
     * Starts the single sticker load when the view model is constructed; loadStickers stores the
     * result in stickers.
     */
    private val loadJob = ActivityUtils.viewModelScope(this).launch {
        StickerLoadingTask(this@EditorViewModel).invoke()
    }
    @JvmField val history = EditorHistory()
    @JvmField val recentStickers = mutableSetOf<Any>()

    override fun getBitmapHandler() = imageStore

    override fun getSubscriptionRepository() = subScriptionRepository

    fun onImageUriLoaded(uri: Uri?) {
        // Does nothing until the history has a current entry.
        val state = history.current() ?: return
        // A new, different URI becomes a new history entry under the current tool; a null or
        // unchanged URI republishes the current entry.
        if (uri != null && uri != getCurrentUri()) {
            pushState(EditorState(getCurrentTool(), uri), true)
        } else {
            updateState(state, true)
        }
    }

    fun pushState(state: EditorState?, changed: Boolean) {
        // A null state is ignored and leaves the history untouched.
        if (state == null) return
        history.undoStack.add(state)
        // A new entry makes anything on the redo stack unreachable.
        history.redoStack.clear()
        updateState(state, changed)
    }

    fun updateState(state: EditorState, changed: Boolean) {
        // Computed before the flow is updated, so it compares against the previously shown URI.
        val uriChanged = state.uri != getCurrentUri()
        if (currentBitmap == null || uriChanged) {
            currentBitmap = imageStore.loadBitmap(state.uri.path ?: "")
        }

        mStateFlow.update {
            EditorUiModel(state, changed)
        }

        // Requests a garbage collection only when a different URI was loaded.
        if (uriChanged) Runtime.getRuntime().gc()
    }

    override fun onCleared() {
        Runtime.getRuntime().gc()
    }

    /**
     * Returns the state to step to, or null when nothing shown would change. Example: same tool
     * group, URI and state type gives null; same group with another URI gives the state relabelled
     * with the current tool; another group with the same URI gives null.
     */
    fun diffState(state: EditorState): EditorState? {
        return if (state.tool.isSameToolGroup(getCurrentTool())) {
            if (state.uri == getCurrentUri() && state.state == getCurrentStateType()) {
                null
            } else {
                state.copy(tool = getCurrentTool())
            }
        } else if (state.uri == getCurrentUri()) {
            null
        } else {
            // A different tool group does not carry over its tool state.
            state.copy(tool = getCurrentTool(), state = null)
        }
    }

    fun getCurrentTool(): EditorNavigationItem =
        mStateFlow.value?.editorState?.tool ?: DEFAULT_TOOL

    fun getCurrentStateType(): EditorUiState? = mStateFlow.value?.editorState?.state

    fun getCurrentUri(): Uri =
        mStateFlow.value?.editorState?.uri ?: originImageUri

    /**
     * True if any entry has another URI, or is in the current tool group with another state type;
     * an empty list gives false.
     */
    fun hasDifferentState(affectedStates: AbstractList<EditorState>) =
        affectedStates.any { state ->
            state.uri != getCurrentUri() ||
                if (state.tool.isSameToolGroup(getCurrentTool())) {
                    state.state != getCurrentStateType()
                } else {
                    false
                }
        }

    suspend fun loadStickers(): List<StickerTab> {
        // Falls back to the bundled sticker list when the request fails.
        return (when (val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { StickerFetchTask(this@EditorViewModel).invoke() }) {
            is CustomResult.Success -> result.data
            is CustomResult.Error -> context.resources
                .openRawResource(R.raw.editor_stickers)
                .bufferedReader()
                .use { it.readText() }
                .let { json ->
                    try {
                        Gson().fromJson<EditorSticker>(
                            json,
                            object : TypeToken<EditorSticker?>() {}.type
                        )
                    } catch (e: Exception) {
                        // A parse failure gives null, which ends as an empty list.
                        null
                    }
                }
        }?.stickerTab?.map { tab ->
            StickerTab(tab.stickers.map(::StickerItem), -1, tab.iconUrl ?: "")
        } ?: emptyList()).also { stickers = it }
    }

    // Members the editor screen (EditorActivity.kt) calls, as its own code uses them.
    /** History entries that are the photo as opened: leaving from one of them asks nothing. */
    val initialStates = mutableSetOf<EditorState>()
    val imageStorage = EditorImageStorage(imageStore)
    private val mToolFlow = MutableFlowHolder.createStateFlow<EditorNavigationItem?>(null)
    val stateFlow: kotlinx.coroutines.flow.StateFlow<EditorUiModel?> get() = mStateFlow
    /** The tool whose menu is open; null when the bottom bar shows. */
    val toolFlow: kotlinx.coroutines.flow.StateFlow<EditorNavigationItem?> get() = mToolFlow

    fun currentTool() = getCurrentTool()

    fun currentUri() = getCurrentUri()

    /** Crop changes are shown without a history entry (as EditorStateRestoreTask does). */
    fun pushCropState(state: EditorState, changed: Boolean) = updateState(state, changed)

    fun selectTool(tool: EditorNavigationItem?) {
        mToolFlow.value = tool
    }

    /** Whether stepping to one of [states] would change what is shown. */
    fun hasStates(states: List<EditorState>) = hasDifferentState(ArrayList(states))

    companion object {
        // Used as the current tool until a state is published.
        val DEFAULT_TOOL = EditorNavigationItem.FILTER

        /** loadStickers as the decompiled continuation re-enters it. */
        @JvmStatic
        fun loadStickers(viewModel: EditorViewModel, completion: kotlin.coroutines.Continuation<Any?>): Any? {
            val block: suspend () -> Any? = { viewModel.loadStickers() }
            // Starts the block on the caller's thread without dispatching; it returns the result
            // directly, or a suspension marker and later resumes completion.
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
