package app.remove.jobs

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Once the plans are loaded for a user without premium: reads what they own, restoring a purchase made before. */
class PrefetchBlock(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            SyncPurchasesTask(repository)(scope)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("LogService").e(e, "Unable to read the purchases")
        }
    }
}
