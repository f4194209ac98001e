/*
 * Saves the current bitmap with the object ids from the undo history. While the save runs the UI
 * shows a loading step with no messages. A null result hands off to handleError with a retry
 * action for the same request. Success marks the session saved and logs a one-time analytics event
 * on the first save.
 */
package editor

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.SaveImageTask
import state.EditorStep
import state.LoadingStep

class SaveSessionJob(
    val viewModel: EditorViewModel,
    val request: RequestParams
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setUiState(LoadingStep(emptyList()))

        val bitmap = viewModel.bitmap.value
        // After reversing, distinctBy keeps the first entry for each name-and-suggested pair. For
        // example, A, B, A2, where A2 shares A's pair, becomes A2, B, A, then A2, B. A null id
        // becomes an empty string.
        val objectIds =
            viewModel.history.undoStack
                .toList()
                .reversed()
                .distinctBy { it.objectName to it.isSuggested }
                .map { it.objectId ?: "" }

        viewModel.savedImage =
            withContext(Dispatchers.IO, SaveImageTask(viewModel.repository, bitmap, objectIds, request))

        if (viewModel.savedImage == null) {
            viewModel.handleError(1400, RetrySaveAction(request))
            return
        }

        viewModel.setUiState(EditorStep.SAVED)
        viewModel.isSaved = true

        // isFirstSave is set to false after logging, so the event fires at most once per view
        // model.
        if (viewModel.isFirstSave) {
            val params = bundleOf(
                "session_id" to viewModel.currentSessionId()
            )
            Firebase.analytics.logEvent(
                "FIRST_TIME_SAVED_SUCCESSFULLY",
                params
            )
            viewModel.isFirstSave = false
        }
    }
}
