package app.subscription.ui

import androidx.lifecycle.ViewModel
import app.remove.jobs.BitmapProcessor
import event.PickEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Prepares a picked image for a feature: its pick jobs (pickImageEditorJob and the like) store the
 * image through [bitmapProcessor] and report each step as a PickEvent, which the screen collects
 * once from [uiEvents].
 */
open class PickImageViewModel(val bitmapProcessor: BitmapProcessor) : ViewModel() {
    val uiEventChannel = Channel<PickEvent>(Channel.BUFFERED)
    val uiEvents: Flow<PickEvent> = uiEventChannel.receiveAsFlow()

    private val premium = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = premium.asStateFlow()

    /** The subscriptions the billing service reports as active; any one makes the user premium here. */
    fun onSubscriptionStatus(subscriptions: List<*>) {
        premium.value = subscriptions.isNotEmpty()
    }
}
