package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import app.network.ApiService
import app.subscription.ui.SubscriptionViewModel
import app.remove.jobs.BitmapProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ixvelio.app.remove.repository.SubscriptionRepository

class FilterViewModel(
    private val context: Context,
    private val scopeHolder: ApiService,
    private val store: BitmapProcessor,
    private val subscriptionRepository3: SubscriptionRepository
) : SubscriptionViewModel(context, scopeHolder, store, subscriptionRepository3) {

    // Flow to hold the results of applied filters
    val resultsFlow = MutableStateFlow<Map<String, Any?>?>(null)

    // Worker created on first use
    private val workerLazy = lazy { FilterWorker(context) }

    // Accessor for the lazily created worker
    fun getWorker(): FilterWorker = workerLazy.value

    private var job: Job? = null

    // Function to apply filters on a list of FilterItem and return a map with filter names and their corresponding results
    suspend fun applyFilters(filterList: List<FilterItem>): Map<String, Any?> {
        // Filters run one after another on Dispatchers.Default. associate keeps the last value for
        // a duplicate name, so filters that share a name yield one entry.
        return filterList.associate { filterItem ->
            filterItem.name to withContext(
                Dispatchers.Default,
                FilterThumbnailCoroutine(this, filterItem, null)
            )
        }
    }

    override fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository3

    override fun getBitmapHandler(): BitmapProcessor = store

    // Override the onCleared method to clean up resources when the ViewModel is cleared
    override fun onCleared() {
        job?.cancel()
        // getWorker creates the worker if it was never used, so clearing always builds one before
        // deleting its image.
        getWorker().image.deleteImage()
        store.clear()
    }
}
