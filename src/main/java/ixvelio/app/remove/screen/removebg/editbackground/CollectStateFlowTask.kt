/*
 * Renders each state through updateUi, cancelling a still-suspended render when newer state
 * arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

suspend fun EditBackgroundFragment.collectStateFlowTask() {
    val viewModel = viewModel
    viewModel.state.collectLatest {
        updateUi(it)
    }
}
