package app.remove.jobs

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Once the plans are loaded for a user without premium: reads what they own, and a purchase made
 * before (on this device or another) goes through the screens' purchase bookkeeping again.
 */
class PrefetchBlock(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            SyncPurchasesTask(repository)(scope)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("LogService").e(e, "Unable to read the purchases")
            return
        }
        val owned = repository.purchases.value
        if (owned.isNotEmpty()) repository.purchaseUpdates.emit(owned.map { repository.planOf(it) to it })
    }
}
