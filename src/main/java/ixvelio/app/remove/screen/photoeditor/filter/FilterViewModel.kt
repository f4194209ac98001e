package ixvelio.app.remove.screen.photoeditor.filter

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
    context: Context,
    private val scopeHolder: ApiService,
    @JvmField val store: BitmapProcessor,
    private val subscriptionRepository3: SubscriptionRepository
) : SubscriptionViewModel(context, scopeHolder, store, subscriptionRepository3) {

    // Flow to hold the results of applied filters
    val resultsFlow = MutableStateFlow<Map<String, Any?>?>(null)

    // Worker created on first use
    private val workerLazy = lazy { FilterWorker(context) }

    // Accessor for the lazily created worker
    fun getWorker(): FilterWorker = workerLazy.value

    var job: Job? = null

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

    /** The thumbnail job running (FilterThumbnailCoroutine cancels it before starting the next). */
    @JvmField var thumbnailJob: Job? = null

    /** The rendered thumbnails: each filter's name to its file uri (null until rendered). */
    val filterState: kotlinx.coroutines.flow.StateFlow<Map<String, Any?>?> get() = resultsFlow

    /** The filter the user picked last (null before one is picked). */
    val selectedFilter = MutableStateFlow<FilterItem?>(null)

    companion object {
        /** applyFilters as the decompiled continuation re-enters it. */
        @JvmStatic
        fun applyFilters(viewModel: FilterViewModel, filters: List<FilterItem>?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
            val block: suspend () -> Any? = { viewModel.applyFilters(filters ?: emptyList()) }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }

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
