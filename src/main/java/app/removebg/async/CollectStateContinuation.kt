/*
 * Collects background view model events and, for each CommitUpscale effect in an update, reads
 * renderModel.facesEnhanceRatio; other effects are skipped.
 */
package app.removebg.async

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.collectState() {
    backgroundViewModel.events.collectLatest { update ->
        val effects = update.effects
        val renderModel = update.renderModel
        effects.forEach { effect ->
            when (effect) {
                EditorEffect.CommitUpscale -> renderModel.facesEnhanceRatio
                else -> {}
            }
        }
    }
}
