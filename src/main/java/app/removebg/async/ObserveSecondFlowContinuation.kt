/*
 * Collects background view model updates and calls commitFacesEnhance on the update's render model
 * once for every CommitUpscale effect in its list; other effects do nothing.
 */
package app.removebg.async

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeSecondFlow() {
    backgroundViewModel.updates.collectLatest { update ->
        val effects = update.effects
        val renderModel = update.renderModel
        effects.forEach { effect ->
            when (effect) {
                EditorEffect.CommitUpscale -> renderModel.commitFacesEnhance()
                else -> {}
            }
        }
    }
}
