package app.subscription.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by ObserveResultLambda while the host is started: what the picker asks of the screen (a
 * picker.PickEvent on the base view model's actionFlow) goes to the host (ActionEventCollector kind 0).
 */
class ObserveResultJob(private val host: BackgroundEditorHost, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (host.viewModel as? SubscriptionViewModel)?.actionFlow?.collect(ActionEventCollector(host, 0))
    }
}
