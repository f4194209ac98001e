/*
 * Queries in-app and subscription purchases concurrently in the given scope, merges the two lists,
 * and saves them only when the merged list is non-empty.
 */
package app.remove.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

internal class SyncPurchasesTask(private val repository: SubscriptionRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both purchase queries run in parallel
        val results = listOf(
            scope.async { repository.queryInAppPurchases() },
            scope.async { repository.querySubscriptionPurchases() }
        )

        // If either query throws, awaitAll rethrows and saveAll is not reached.
        results.awaitAll()
            .flatten()
            .takeIf { it.isNotEmpty() }
            ?.let { purchases ->
                repository.saveAll(purchases.toList())
            }
    }
}
