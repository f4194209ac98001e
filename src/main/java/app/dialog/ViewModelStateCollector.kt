package app.dialog

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the sheet's view model state and hands each value to SheetSaleUpdater.
 */
class ViewModelStateCollector(private val viewModel: TierSheet) {

    suspend fun run() {
        val flow = viewModel.viewModel.state
        // collectLatest cancels an unfinished update when a newer state arrives.
        flow.collectLatest(SheetSaleUpdater(viewModel))
    }
}
