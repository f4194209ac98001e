/*
 * Collects the activity's view model state and hands each value to updateUi2 on a new
 * CallbackReference built from the activity and 10.
 */
package app.remove.tasks

import app.subscription.ui.CallbackReference
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.restore.RestorationActivity

suspend fun observeRestoreState(activity: RestorationActivity) {
    activity.viewModel.uiState2.collectLatest { state ->
        CallbackReference(activity, 10).updateUi2(state)
    }
}
