/*
 * Hands each suggestion state to a SuggestionStateHandler. Because collectLatest is used, a newer
 * state cancels the handling of the previous one if that handling is still running.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ObserveSuggestionStateJob(
    val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.editorViewModel.suggestionState.collectLatest(SuggestionStateHandler(activity))
    }
}
