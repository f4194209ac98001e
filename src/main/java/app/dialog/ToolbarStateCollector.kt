/*
 * Collects the TierViewModel state of a TierSelectDialog and hands each value to
 * SelectDialogSaleUpdater; collectLatest cancels an unfinished update when a newer value arrives.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

class ToolbarStateCollector(private val viewModel: TierSelectDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val flow = (viewModel.viewModel.value as TierViewModel).state
        @Suppress("UNCHECKED_CAST")
        flow.collectLatest(SelectDialogSaleUpdater(viewModel, null) as suspend (Int) -> Unit)
    }
}
