/*
 * Loads premium plans: it takes the shown plans from AccessGate, sorts them and collects their
 * non-empty product ids. It then refreshes the subscription repository when there is no
 * subscription, and publishes the repository plans whose ids match to the view model's pages.
 * Loading and error states reach the UI through uiEvents.
 */
package zm

import h0.IndexedComparator
import app.remove.jobs.AccessGate
import app.remove.jobs.ListOrderComparator
import app.remove.jobs.PickImageViewModel
import app.remove.jobs.PrefetchBlock
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import billing.PremiumPlan

class LoadPremiumPlans(private val viewModel: PremiumViewModel) {
    public final suspend fun invoke() {
        val repo = viewModel.subscriptionRepository
        viewModel.uiEvents.emit(PremiumUiEvent.ShowLoading)

        val plans = AccessGate.getPlans() ?: emptyList()
        val filtered = plans.filter { it.show }
        val sortedPlans = filtered.sortedWith(IndexedComparator(13))
        val productIds = ArrayList<String>(sortedPlans.size)
        // A null productId becomes an empty string here, which the length filter below drops.
        sortedPlans.forEach { plan ->
            productIds.add(plan.productId ?: "")
        }
        val productIds2 = productIds.filter { it.length > 0 }

        // With no usable ids, loading is hidden and an API error is reported before any repository
        // work.
        if (productIds2.isEmpty()) {
            viewModel.uiEvents.emit(PremiumUiEvent.HideLoading)
            viewModel.uiEvents.emit(PremiumUiEvent.APIError)
            return
        }

        if (!repo.hasSubscription()) {
            if (!repo.refresh()) {
                viewModel.uiEvents.emit(PremiumUiEvent.HideLoading)
                viewModel.uiEvents.emit(PremiumUiEvent.APIError)
            } else {
                val scope = repo.scope
                // launch returns at once, so the plans read below may not reflect these jobs yet.
                scope.launch(block = PrefetchBlock(repo))
                scope.launch(block = PickImageViewModel(repo))
            }
        }

        val kVar = repo.plans.asStateFlow()
        val plans2 = kVar.value
        var finalPages: List<PremiumPlan>? = null

        // A null value skips this check and yields an empty page list; only a non-null empty list
        // reports an error.
        if (plans2 != null && plans2.isEmpty()) {
            viewModel.uiEvents.emit(PremiumUiEvent.APIError)
            viewModel.uiEvents.emit(PremiumUiEvent.HideLoading)
            return
        }

        val matchedPages = plans2
            ?.filter { productIds2.contains(it.productId()) }
            ?.let { it.sortedWith(ListOrderComparator(productIds2, 2)) }
        finalPages = matchedPages

        // Atomically replace the current page list
        val stateFlow = viewModel.pages
        // The loop retries whenever another write lands between the read and compareAndSet.
        do {
            val currentValue = stateFlow.value
        } while (!stateFlow.compareAndSet(currentValue, finalPages ?: emptyList()))

        viewModel.uiEvents.emit(PremiumUiEvent.HideLoading)
    }
}
