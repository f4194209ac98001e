/*
 * Passes each premiumState value to handleState for as long as collection runs.
 */
package home

import ixvelio.app.remove.screen.home.HomeActivity

suspend fun HomeActivity.collectStateJob() {
    viewModel.premiumState
        .collect { state ->
            handleState(state)
        }
}
