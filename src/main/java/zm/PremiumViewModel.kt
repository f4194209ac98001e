/*
 * Backs the premium screens on top of SubscriptionViewModel. It publishes one-off events on
 * uiEvents, the plan list on pages and the purchase status on state. init collects the
 * repository's purchase updates and purchase errors for as long as viewModelScope lives, and seeds
 * state from the subscription the repository already holds. Every update goes through
 * onPurchasesUpdated, which marks state purchased and emits Purchased. subscribe reports only a
 * failed billing launch itself; a launch that succeeds ends later in one of the two flows init
 * collects.
 */
package zm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.remove.jobs.BitmapProcessor
import app.subscription.ui.SubscriptionViewModel
import billing.PremiumPlan
import com.android.billingclient.api.BillingClient.BillingResponseCode
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import premiumplans.PurchaseState
import premiumplans.PurchaseStatus

/** The premium plan screen and its popup: the plans on offer, buying one (restoring one is checkPurchase). */
class PremiumViewModel(
    context: Context,
    call: ApiService,
    bitmapProcessor: BitmapProcessor,
    subscriptionRepository: SubscriptionRepository,
) : SubscriptionViewModel(context, call, bitmapProcessor, subscriptionRepository) {
    /**
     * With no replay, an event emitted while nothing collects is lost; the 16 extra slots only let
     * tryEmit succeed without suspending while collectors lag behind.
     */
    val uiEvents = MutableSharedFlow<PremiumUiEvent>(extraBufferCapacity = 16)

    /** The plans the screen lists, in the configured order. */
    val pages = MutableStateFlow<List<PremiumPlan>>(emptyList())
    val state = MutableLiveData<PurchaseState>()

    init {
        viewModelScope.launch { subscriptionRepository.purchaseUpdates.collect { onPurchasesUpdated(it) } }
        viewModelScope.launch { subscriptionRepository.purchaseErrors.collect { uiEvents.emit(PremiumUiEvent.PurchaseFailed(it.message)) } }
        state.value = if (subscriptionRepository.hasSubscription()) {
            // Only the first purchase decides the plan shown, and first() needs purchases.value to
            // be non-empty whenever hasSubscription() is true; a plan planOf cannot find gives
            // isLifetime false and no title.
            val plan = subscriptionRepository.planOf(subscriptionRepository.purchases.value.first())
            PurchaseState(PurchaseStatus.PURCHASED, plan?.isLifetime() == true, plan?.title())
        } else {
            PurchaseState(PurchaseStatus.NOT_PURCHASED)
        }
    }

    /** After the bookkeeping, the screens show the plan bought. */
    override fun onPurchasesUpdated(purchaseToBillingPlans: List<*>) {
        // The base class handles the update before this screen's state and event change.
        super.onPurchasesUpdated(purchaseToBillingPlans)
        // The list is read as pairs whose first element is the plan; an empty list, a non-pair or
        // a non-plan gives null, and the state is still PURCHASED with isLifetime false and a null
        // title.
        val plan = (purchaseToBillingPlans.firstOrNull() as? Pair<*, *>)?.first as? PremiumPlan
        state.value = PurchaseState(PurchaseStatus.PURCHASED, plan?.isLifetime() == true, plan?.title())
        uiEvents.tryEmit(PremiumUiEvent.Purchased)
    }

    fun loadPlans() {
        viewModelScope.launch { LoadPremiumPlans(this@PremiumViewModel).invoke() }
    }

    fun subscribe(activity: Activity, plan: PremiumPlan) {
        val result = getSubscriptionRepository().launchPurchase(activity, plan)
        // Only the launch result is checked here; its code and debug message, joined by a colon,
        // become the failure text.
        if (result.responseCode != BillingResponseCode.OK) {
            uiEvents.tryEmit(PremiumUiEvent.PurchaseFailed("${result.responseCode}: ${result.debugMessage}"))
        }
    }
}
