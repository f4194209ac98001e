/*
 * Passes each tutorialState value to handleTutorial for as long as collection runs.
 */
package home

import ixvelio.app.remove.screen.home.HomeActivity

suspend fun HomeActivity.collectTutorialJob() {
    viewModel.tutorialState
        .collect {
            handleTutorial(it)
        }
}
