/*
 * Collects the observer's flow with a FlowObserverCollector built from the observer and 8; run
 * suspends until that flow completes or is cancelled.
 */
package ixvelio.app.remove.util

import callbacks.FlowObserverCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FlowCollectorJob(val viewModel: FlowObserver, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.flow.collect(FlowObserverCollector(viewModel, 8))
    }
}
