/*
 * Collects the activity's view model state and invokes a new CallbackReference on the activity
 * with each emitted state.
 */
package ixvelio.app.remove.screen.anime.effects

import app.subscription.ui.CallbackReference

class ActivityStateCollector(private val activity: EffectSelectionActivity) {
    suspend fun collect() {
        activity.viewModel.state.collect { state ->
            CallbackReference(activity, 1).invoke(state, null)
        }
    }
}
