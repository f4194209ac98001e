package ixvelio.app.remove.util

import callbacks.FlowObserverCollector

class FlowCollectorJob(val viewModel: FlowObserver) {

    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.flow.collect(FlowObserverCollector(viewModel, 8))
    }
}
