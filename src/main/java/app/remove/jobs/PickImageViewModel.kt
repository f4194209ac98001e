package app.remove.jobs

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Once the plans are loaded for a user without premium: if the stored subscription expiry has passed,
 * keeps only what the billing service still lists. (A block of the plan loading, not the picker's
 * view model of the same name in app.subscription.ui.)
 */
class PickImageViewModel(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            repository.checkExpiry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("LogService").e(e, "Unable to check the subscription")
        }
    }
}
