/*
 * Starts two child coroutines in the given scope: one renders each restyle state the view model
 * publishes, the other passes error events to the activity's load-error display.
 */
package restyle

import errors.ErrorStateWithRetry
import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The restyle screen's collectors (started by RestyleInitCoroutine): the state it shows and the load errors. */
class RestyleActivityCoroutine(private val activity: RestyleActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.viewModel.state.collect { activity.render(it as RestyleUIState) } }
        // Each collector gets its own launch because collect suspends, so a single coroutine would
        // never reach the second.
        scope.launch {
            // Events other than ErrorStateWithRetry are ignored, and a null retryEvent passes null
            // instead of a lambda.
            activity.viewModel.eventFlow.collect { event ->
                if (event is ErrorStateWithRetry) activity.onLoadError(event.type, event.message, event.retryEvent?.let { retry -> { retry.retry() } })
            }
        }
    }
}
