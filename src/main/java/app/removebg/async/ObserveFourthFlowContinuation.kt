/*
 * Forwards each message from mainViewModel.messages to applyToolAction, subject to collectLatest's
 * cancel-on-newer rule.
 */
package app.removebg.async

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeFourthFlow() {
    mainViewModel.messages.collectLatest(::applyToolAction)
}
