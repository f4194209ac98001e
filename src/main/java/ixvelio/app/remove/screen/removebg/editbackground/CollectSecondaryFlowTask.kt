/*
 * Runs updateAnimeUi for each eventFlow value; a newer event cancels any unfinished call.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

suspend fun EditBackgroundFragment.collectSecondaryFlowTask() {
    val viewModel = viewModel
    viewModel.eventFlow.collectLatest {
        updateAnimeUi(it)
    }
}
