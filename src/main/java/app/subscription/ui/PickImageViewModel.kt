package app.subscription.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.remove.jobs.BitmapProcessor
import event.PickEvent
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Prepares a picked image for a feature: its pick jobs (pickImageEditorJob and the like) store the
 * image through [bitmapProcessor] and report each step as a PickEvent, which the screen collects
 * once from [uiEvents].
 */
open class PickImageViewModel(
    context: Context,
    api: ApiService,
    val bitmapProcessor: BitmapProcessor,
    subscriptionRepository: SubscriptionRepository,
) : SubscriptionViewModel(context, api, bitmapProcessor, subscriptionRepository) {
    val uiEventChannel = Channel<PickEvent>(Channel.BUFFERED)
    val uiEvents: Flow<PickEvent> = uiEventChannel.receiveAsFlow()

    private val premium = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = premium.asStateFlow()

    init {
        // The subscription status is what the user owns; CallbackReference case 0 hands it to onSubscriptionStatus.
        val onStatus = CallbackReference(this, 0)
        viewModelScope.launch { subscriptionRepository.purchases.collect { onStatus.invoke(it, null) } }
    }

    /** The subscriptions the billing service reports as active; any one makes the user premium here. */
    fun onSubscriptionStatus(subscriptions: List<*>) {
        premium.value = subscriptions.isNotEmpty()
    }

    /**
     * Stores [uri] for [feature] through that feature's start method (SubscriptionViewModel), or
     * its pick job where the feature has no start method.
     */
    fun pick(feature: String, uri: Uri) {
        when (feature) {
            "remove_object" -> startRemoveObject(uri)
            "enhance_image" -> startEnhanceImage(uri)
            "remove_background" -> startRemoveBackground(uri)
            "sky_wizard" -> startSkyWizard(uri)
            "editor" -> startEditor(uri)
            "restyle" -> startRestyle(uri)
            "passport_maker" -> viewModelScope.launch(Dispatchers.IO) { pickProfilePhotoJob(uri) }
            else -> viewModelScope.launch(Dispatchers.IO) { pickImageJob(uri) }
        }
    }
}
