/*
 * Passes every historyCount value to handleError until the collecting coroutine is cancelled.
 */
package ixvelio.app.remove.screen.removebg.editbackground

suspend fun EditBackgroundFragment.collectErrorFlowTask() {
    val viewModel = viewModel
    viewModel.historyCount.collect {
        handleError(it)
    }
}
