/*
 * Collects the image fragment's view model state, giving each value to updateUi2 on a new
 * CallbackReference built with 11.
 */
package app.remove.tasks

import app.subscription.ui.CallbackReference
import kotlinx.coroutines.flow.collectLatest

suspend fun observeViewModelState(fragment: RestorationImageFragment) {
    fragment.viewModel.uiState2.collectLatest { state ->
        CallbackReference(fragment, 11).updateUi2(state)
    }
}
