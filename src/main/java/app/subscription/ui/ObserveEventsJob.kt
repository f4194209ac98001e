package app.subscription.ui

import errors.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by ObserveEventsLambda while the host is started: the errors of the host's view model
 * ([BackgroundEditorHost.errorEvents]) go to the host, an ErrorState as the retry dialog or its
 * clearing (ActionEventCollector kind 1), an ErrorEvent as what it asks for (the default kind).
 */
class ObserveEventsJob(private val host: BackgroundEditorHost, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val states = ActionEventCollector(host, 1)
        val events = ActionEventCollector(host, 2)
        host.errorEvents?.collect { (if (it is ErrorState) states else events).emit(it) }
    }
}
