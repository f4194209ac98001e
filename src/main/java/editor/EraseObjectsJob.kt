package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import helper.base64ToBitmap
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import state.EditorStep
import state.LoadingStep
import java.io.File
import java.util.UUID

/**
 * Erases the chosen objects (by mask id) and the brushed strokes from the image shown: their masks
 * are joined into one image-sized mask, sent with the image to the eraser, and its result becomes
 * the new image and the top of the history. Redo is no longer possible after it.
 */
class EraseObjectsJob(
    val viewModel: EditorViewModel,
    val maskIds: Set<String>,
    val brushMask: Bitmap?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val image = viewModel.bitmap.value ?: return
        viewModel.setUiState(LoadingStep(listOf(R.string.loading_removing_object_message)))
        val state = viewModel.suggestionState.value
        val objects = state.objects.filter { it.maskId in maskIds }
        val processor = viewModel.repository.bitmapProcessor
        val result = withContext(Dispatchers.IO) {
            val dir = File(viewModel.context.cacheDir, "remove_object")
            val imageFile = processor.write(image, File(dir, "erase_image.png"), Bitmap.CompressFormat.PNG)
            val maskFile = processor.write(mask(image.width, image.height, objects), File(dir, "erase_mask.png"), Bitmap.CompressFormat.PNG)
            viewModel.repository.eraseObject(imageFile, maskFile, maskIds.sorted(), brushMask != null)
        }
        val response = (result as? CustomResult.Success)?.data as? EraseObjectResponseV5
        val resultId = response?.resultId ?: UUID.randomUUID().toString()
        val output = withContext(Dispatchers.IO) {
            base64ToBitmap(response?.outputImage)?.also { processor.write(it, viewModel.resultFile(resultId), Bitmap.CompressFormat.PNG) }
        }
        if (response == null || output == null) {
            viewModel.handleError((result as? CustomResult.Error)?.errorCode ?: 1400, RetryEraseAction(maskIds, brushMask))
            viewModel.setUiState(EditorStep.IDLE)
            return
        }

        // A scan that failed left no session: the eraser's stands for the image then.
        if (viewModel.sessionId == null) viewModel.sessionId = response.sessionId
        val names = objects.flatMap { it.labels }.distinct()
        viewModel.history.undoStack.push(
            HistoryObject(
                objectId = maskIds.sorted().joinToString(",").ifEmpty { null },
                objectName = if (names.isEmpty()) BRUSH else names.joinToString(","),
                resultId = resultId,
                labels = response.labels,
                isSuggested = maskIds.isNotEmpty() && state.suggestedObjectIds.containsAll(maskIds),
                isEnhanced = true
            )
        )
        viewModel.history.redoStack.clear()
        viewModel.mutableHasChanges.value = true
        viewModel.isSaved = false
        viewModel.removedLabelList.addAll(response.labels)
        viewModel.mutableRemovedLabels.emit(viewModel.removedLabelList.filterNotNull().toSet())
        viewModel.mutableBitmap.emit(output)
        viewModel.suggestionState.update { it.copy(selectedMaskIds = emptySet()) }
        viewModel.actionState.update { EditorActionState(false, true, true, false) }
        viewModel.setUiState(EditorStep.ERASED)
    }

    /**
     * The image-sized mask: each chosen object's region mask at its box, grown by a few pixels so
     * its edge goes too, and the brush strokes scaled to the image.
     */
    private fun mask(width: Int, height: Int, objects: List<DetectObjectModel>): Bitmap {
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        for (obj in objects) {
            val region = base64ToBitmap(obj.mask) ?: continue
            for (dx in -GROW..GROW step GROW) for (dy in -GROW..GROW step GROW) {
                canvas.drawBitmap(region, obj.box[0] + dx, obj.box[1] + dy, null)
            }
        }
        brushMask?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        return mask
    }

    companion object {
        const val BRUSH = "brush"
        private const val GROW = 2
    }
}
