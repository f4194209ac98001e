/*
 * Forwards every value of the view model's resultPath flow to the activity's handleEvent, in
 * order.
 */
package app.process

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class LoadingStateCollector(private val activity: EnhanceImageActivity) {
    suspend fun collect() {
        activity.viewModel.resultPath.collect { activity.handleEvent(it) }
    }
}
