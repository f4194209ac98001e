/*
 * Pushes each view model state to the fragment's updateUi2 until the calling coroutine is
 * cancelled.
 */
package app.remove.tasks

import kotlinx.coroutines.flow.collectLatest

suspend fun collectViewModelState(fragment: RestorationVideoFragment) {
    fragment.viewModel.uiState2.collectLatest { state ->
        fragment.updateUi2(state)
    }
}
