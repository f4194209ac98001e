// A small replacement for Epoxy's paging3 module (com.airbnb.android:epoxy-paging3), which no registry
// serves: the PagingDataEpoxyController the picker imports, doing the paging with androidx.paging 3.
package com.airbnb.epoxy.paging3

import android.annotation.SuppressLint
import android.os.Handler
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import java.util.IdentityHashMap

/**
 * An EpoxyController over paged data (the part of Epoxy's epoxy-paging3 the app uses, which no
 * registry serves): an AsyncPagingDataDiffer holds the pages, every change to them rebuilds the
 * models, and binding a model tells the pager which item is in view, so the next page loads as the
 * list nears its end.
 */
abstract class PagingDataEpoxyController<T : Any>(
    modelBuildingHandler: Handler,
    diffingHandler: Handler,
    itemDiffCallback: DiffUtil.ItemCallback<T>,
) : EpoxyController(modelBuildingHandler, diffingHandler) {

    @Suppress("UNCHECKED_CAST")
    constructor() : this(defaultModelBuildingHandler, defaultDiffingHandler, DEFAULT_ITEM_DIFF_CALLBACK as DiffUtil.ItemCallback<T>)

    /** Kotlin's call with defaults: bit 1, 2 and 4 of [defaults] take the default handler, differ handler and item callback. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(
        modelBuildingHandler: Handler?,
        diffingHandler: Handler?,
        itemDiffCallback: DiffUtil.ItemCallback<T>?,
        defaults: Int,
        marker: Any?,
    ) : this(
        if (defaults and 1 != 0 || modelBuildingHandler == null) defaultModelBuildingHandler else modelBuildingHandler,
        if (defaults and 2 != 0 || diffingHandler == null) defaultDiffingHandler else diffingHandler,
        if (defaults and 4 != 0 || itemDiffCallback == null) DEFAULT_ITEM_DIFF_CALLBACK as DiffUtil.ItemCallback<T> else itemDiffCallback,
    )

    private val differ = AsyncPagingDataDiffer(
        diffCallback = itemDiffCallback,
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
        mainDispatcher = Dispatchers.Main,
        workerDispatcher = Dispatchers.Default,
    )

    /** The paged index each model of the last build stands for. */
    private val pagedIndex = IdentityHashMap<EpoxyModel<*>, Int>()

    /** The model for the item at [currentPosition]; [item] is null for a placeholder not loaded yet. */
    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    final override fun buildModels() {
        pagedIndex.clear()
        val models = differ.snapshot().mapIndexed { index, item ->
            buildItemModel(index, item).also { pagedIndex[it] = index }
        }
        addModels(models)
    }

    /** Adds the paged models; override to put other models around them. */
    open fun addModels(models: List<EpoxyModel<*>>) {
        add(models)
    }

    @SuppressLint("RestrictedApi")
    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        pagedIndex[boundModel]?.let { differ.getItem(it) }
    }

    /** Shows [pagingData]; suspends while it is the data shown (until the next submit). */
    open suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    val loadStateFlow: Flow<CombinedLoadStates> get() = differ.loadStateFlow

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.removeLoadStateListener(listener)

    /** The items loaded so far. */
    fun snapshot(): ItemSnapshotList<T> = differ.snapshot()

    fun refresh() = differ.refresh()

    fun retry() = differ.retry()

    companion object {
        private val DEFAULT_ITEM_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
