/*
 * Forwards every value of the view model's isProcessing flow to the activity's handleEvent, in
 * order.
 */
package app.process

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceFlagCollector(private val activity: EnhanceImageActivity) {
    suspend fun collect() {
        activity.viewModel.isProcessing.collect { activity.handleEvent(it) }
    }
}
