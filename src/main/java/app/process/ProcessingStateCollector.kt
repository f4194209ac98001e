/*
 * Forwards every value of the view model's selectedFace flow to the activity's handleEvent, in
 * order.
 */
package app.process

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ProcessingStateCollector(private val activity: EnhanceImageActivity) {
    suspend fun collect() {
        activity.viewModel.selectedFace.collect { activity.handleEvent(it) }
    }
}
