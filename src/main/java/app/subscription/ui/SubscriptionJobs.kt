package app.subscription.ui

import analytics.AnalyticsTracker
import android.os.Bundle
import app.remove.jobs.SyncPurchasesTask
import billing.PremiumPlan
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import zm.PremiumUiEvent
import zm.PremiumViewModel
import kotlin.coroutines.Continuation

/** Reloads the billing products of the plans, the prices the screens show. */
class RefreshSubscriptionJob(private val viewModel: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSubscriptionRepository().refresh()
    }
}

/** Reads the purchases the user owns from the billing service and keeps them. */
class SyncSubscriptionJob(private val viewModel: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            SyncPurchasesTask(viewModel.getSubscriptionRepository())(scope)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("LogService").e(e, "Unable to read the purchases")
        }
    }
}

/** Restore: reads the owned purchases, then runs the purchase bookkeeping when there is one (the premium screens report none). */
class CheckPurchaseJob(private val viewModel: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getSubscriptionRepository()
        SyncSubscriptionJob(viewModel, null)(scope)
        val owned = repository.purchases.value
        if (owned.isNotEmpty()) {
            withContext(Dispatchers.Main) { viewModel.onPurchasesUpdated(owned.map { repository.planOf(it) to it }) }
        } else if (viewModel is PremiumViewModel) {
            viewModel.uiEvents.emit(PremiumUiEvent.NothingToRestore)
        }
    }
}

/** Reports a purchase to analytics, with its product and order. */
class HandlePurchaseJob(private val selection: Pair<PremiumPlan?, Purchase?>?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val purchase = selection?.second ?: return
        val params = Bundle().apply {
            putString("product_id", purchase.products.firstOrNull())
            putString("order_id", purchase.orderId)
            putBoolean("lifetime", selection.first?.isLifetime() == true)
        }
        AnalyticsTracker.getInstance().client.logEvent(null, "PREMIUM_PLAN_PURCHASED", params, false)
    }
}

/** At the stored expiry, asks the billing service whether the subscription went on. */
class ExpiryRefreshJob(private val delayMillis: Long, private val viewModel: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        try {
            viewModel.getSubscriptionRepository().checkExpiry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("LogService").e(e, "Unable to check the subscription")
        }
    }
}
