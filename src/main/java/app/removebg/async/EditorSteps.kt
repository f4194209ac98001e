package app.removebg.async

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The edit-background step (processBitmap) as a coroutine block the editor's Java helpers launch; the mask is kept for a retry. */
class ProcessBitmapContinuation(private val viewModel: MainEditorViewModel, private val mask: Bitmap, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingResult = mask
        processBitmap(viewModel, mask)
    }
}

/** The crop step (processMask) as a coroutine block the editor's Java helpers launch. */
class ProcessMaskContinuation(private val viewModel: MainEditorViewModel, private val mask: Bitmap, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processMask(viewModel, mask)
}
