/*
 * For each Download effect in an update from mainViewModel.updates, copies the effect's token onto
 * that update's patch; other effects are ignored.
 */
package app.removebg.async

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeFlow() {
    mainViewModel.updates.collectLatest { update ->
        val effects = update.effects
        val patch = update.patch
        effects.forEach { effect ->
            when (effect) {
                is EditorEffect.Download -> patch.token = effect.token
                else -> {}
            }
        }
    }
}
