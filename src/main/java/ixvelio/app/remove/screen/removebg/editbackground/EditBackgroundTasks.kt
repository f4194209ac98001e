package ixvelio.app.remove.screen.removebg.editbackground

import app.util.safeApiCall
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

// The background editor's coroutine blocks as its Java classes launch them (new X(..., null)).

class LoadEditedImageTask(private val viewModel: EditBackgroundViewModel, private val path: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadEditedImageTask(path)
}

/** A photo's blur lands late: a finished drag is its undo step once it has (setOpacity's push comes before). */
class DelayedOpacityUpdateTask(private val viewModel: EditBackgroundViewModel, private val value: Float, private val finished: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.delayedOpacityUpdateTask(value)
        if (finished) viewModel.pushHistory()
    }
}

class BackgroundEditSaveTask(private val viewModel: EditBackgroundViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveBackgroundTask()
}

class CollectStateFlowTask(private val fragment: EditBackgroundFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectStateFlowTask()
}

class CollectErrorFlowTask(private val fragment: EditBackgroundFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectErrorFlowTask()
}

class CollectSecondaryFlowTask(private val fragment: EditBackgroundFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectSecondaryFlowTask()
}

/** The pro choice of the save: the composed image is made and saved. */
class DownloadImageCoroutine(private val fragment: EditBackgroundFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewModel.reprocess()
}

/**
 * The categories on offer: the solid colours (none, white, black and a few more), then the
 * photo categories of the backgrounds catalogue (removebg/backgrounds.json) in its order. The
 * editor starts on no background.
 */
class InitialLoadTask(private val viewModel: EditBackgroundViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val colors = SolidColor("Color", DEFAULT_COLORS)
        val result = safeApiCall { viewModel.call.getRemoveBgBackgrounds() }
        val backgrounds = ((result as? CustomResult.Success)?.data as? BackgroundResponse)?.backgrounds.orEmpty()
        val photos = backgrounds.filter { it.url != null }.groupBy { it.category ?: "Photo" }
            .map { (name, items) -> Photo(name, items, false) }.toMutableList<BackgroundItem>()
        if (photos.isEmpty()) photos.add(0, Photo("Upload", emptyList<PhotoBackground>(), true))
        val categories = mutableListOf<BackgroundItem>(colors).apply { addAll(photos) }
        viewModel._state.update { it.copy(categories = categories, selectedCategoryIndex = 0) }
        viewModel.selectBackground(colors, colors.colors.first())
    }

    companion object {
        val DEFAULT_COLORS = listOf("#00000000", "#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0")
    }
}
