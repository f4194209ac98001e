package app.dialog

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the dialog's view model state and hands each value to SelectDialogSaleUpdater.
 */
class ToolbarStateCollector(private val viewModel: TierSelectDialog) {

    suspend fun run() {
        val flow = viewModel.viewModel.state
        // collectLatest cancels an unfinished update when a newer state arrives.
        flow.collectLatest(SelectDialogSaleUpdater(viewModel))
    }
}
