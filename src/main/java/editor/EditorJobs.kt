package editor

import android.graphics.Bitmap
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import state.EditorStep

/** Decodes the picked image (the source the scan and the first erase start from). */
class LoadBitmapJob(val viewModel: EditorViewModel) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        viewModel.repository.bitmapProcessor.decode(viewModel.repository.bitmapProcessor.sourceImage())
}

/** Shows the kept result of an erase (by its result id); one that can't be read moves the UI to the error step. */
class ShowResultJob(val resultId: String, val viewModel: EditorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            runCatching { viewModel.repository.bitmapProcessor.decode(viewModel.resultFile(resultId)) }
        }
        result.getOrNull()?.let { viewModel.mutableBitmap.emit(it) } ?: viewModel.setUiState(EditorStep.ERROR)
    }
}

/** Hands each value of one of the editor's flows to the screen: kind 0 the UI step, 1 the image, 2 the removed labels, 3 the change flag. */
class EditorFlowCollector(val activity: RemoveObjectActivity, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> activity.onUiStep(value)
            1 -> activity.onBitmap(value as Bitmap?)
            2 -> activity.onRemovedLabels(value as Set<String?>)
            else -> activity.onHasChanges(value as Boolean)
        }
    }
}

/** Hands the scan's objects and the current choice to the screen. */
class SuggestionStateHandler(val activity: RemoveObjectActivity) : suspend (SuggestionState) -> Unit {
    override suspend fun invoke(state: SuggestionState) {
        activity.onSuggestionState(state)
    }
}

