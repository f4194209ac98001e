/*
 * Passes each navigation event from the view model to openTool, suspending while it collects.
 */
package home

import ixvelio.app.remove.screen.home.HomeActivity

suspend fun HomeActivity.collectNavigationJob() {
    viewModel.events.collect { openTool(it) }
}
