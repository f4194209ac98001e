package ixvelio.app.remove.screen.photoeditor.filter

import app.lambda.SwitchLambda
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.DefaultFilters
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.w_2
import ixvelio.app.remove.R
import vi.t_2

/**
 * The filter menu: a row of tabs ("Recent Used" first) over the thumbnails of the open tab. A
 * picked filter is reported to the listener; [filter] is the picked one (null for "None").
 */
class FilterMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabsRow = LinearLayout(context)
    val list = EpoxyRecyclerView(context)
    /** The thumbnails of the open tab; a tapped one comes back to this menu (SwitchLambda kind 15). */
    val controller = FilterMenuEpoxyController().apply { callbacks = SwitchLambda(this@FilterMenuView, 15) }
    var listener: FilterListener? = null
        private set
    private var menu = FilterTabMenu(emptyList())
    private val recent = mutableListOf<FilterItem>()
    var selectedTabIndex = 0
        private set

    /** The menu's tabs, in order. */
    val tabs: List<FilterTab> get() = menu.tabs

    init {
        orientation = VERTICAL
        addView(HorizontalScrollView(context).apply { addView(tabsRow) })
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.setController(controller)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.editor_filter_option_height)))
    }

    /** Every filter of every tab, once each. */
    val allFilters: List<FilterItem> get() = menu.tabs.flatMap { it.filters.filterIsInstance<FilterItem>() }.distinct()

    /** The picked filter, or null when none (or "None") is picked. */
    val filter: FilterItem? get() = controller.selectedItem?.takeIf { it.isAdjustable }

    /** The picked filter as a history entry holds it. */
    val filterState: FilterState? get() = filter?.let { FilterState(currentTab()?.id ?: "", it.id, it.intensity) }

    fun setFilterListener(listener: FilterListener) {
        this.listener = listener
    }

    fun setFilterMenu(menu: FilterTabMenu) {
        this.menu = menu
        selectedTabIndex = if (menu.tabs.size > 1) 1 else 0
        tabsRow.removeAllViews()
        menu.tabs.forEachIndexed { index, tab ->
            tabsRow.addView(TextView(context).apply {
                setText(tab.titleRes)
                setPadding(24, 12, 24, 12)
                setOnClickListener { selectTab(index) }
            })
        }
        selectTab(selectedTabIndex)
    }

    fun selectTab(index: Int) {
        selectedTabIndex = index
        for (i in 0 until tabsRow.childCount) {
            (tabsRow.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(context, if (i == index) R.color.blue_500 else R.color.ink_500))
        }
        controller.items = currentItems()
    }

    private fun currentTab(): FilterTab? = menu.tabs.getOrNull(selectedTabIndex)

    /** The entries of the open tab; the recent tab shows "None" and the filters used last. */
    fun currentItems(): List<FilterItem> {
        val tab = currentTab() ?: return emptyList()
        val items = tab.filters.filterIsInstance<FilterItem>()
        return if (tab == DefaultFilters.recentFilter) items + recent else items
    }

    /** Marks [item] as picked (null clears the pick); a real filter goes first in the recent tab. */
    fun selectFilter(item: FilterItem?) {
        controller.selectedItem = item
        if (item != null && item.isAdjustable) {
            recent.remove(item)
            recent.add(0, item)
            while (recent.size > MAX_RECENT) recent.removeAt(recent.lastIndex)
        }
        controller.items = currentItems()
    }

    /** Picks the filter a history entry names, at its strength; none for a null state. */
    fun restore(state: FilterState?): FilterItem? {
        val item = state?.let { s -> allFilters.firstOrNull { it.id == s.filterId } }
        item?.updateIntensity(state.filterValue)
        controller.selectedItem = item
        return item
    }

    companion object {
        const val MAX_RECENT = 10
    }
}

/**
 * The thumbnails of the open filter tab. A change of any of its four properties (FilterMenuChangeObserver
 * kinds 0 to 3) rebuilds it.
 */
class FilterMenuEpoxyController : w_2() {
    private val itemsDelegate = FilterMenuChangeObserver(t_2.c, this, 0)
    private val callbacksDelegate = FilterMenuChangeObserver(null, this, 1)
    private val selectedItemDelegate = FilterMenuChangeObserver(null, this, 2)
    private val thumbnailsDelegate = FilterMenuChangeObserver(null, this, 3)

    /** The entries of the open tab. */
    @Suppress("UNCHECKED_CAST")
    var items: List<FilterItem>
        get() = itemsDelegate.a(this, PROPERTIES[0]) as List<FilterItem>
        set(value) = itemsDelegate.b(this, value, PROPERTIES[0])

    /** Gets a tapped entry and true (apply it to the image). */
    var callbacks: ((Any?, Any?) -> Any?)?
        get() = callbacksDelegate.a(this, PROPERTIES[1]) as ((Any?, Any?) -> Any?)?
        set(value) = callbacksDelegate.b(this, value, PROPERTIES[1])

    /** The entry picked last (null before one is picked or after a reset). */
    var selectedItem: FilterItem?
        get() = selectedItemDelegate.a(this, PROPERTIES[2]) as FilterItem?
        set(value) = selectedItemDelegate.b(this, value, PROPERTIES[2])

    /** Thumbnails by filter name: file uris, null while rendering. */
    @Suppress("UNCHECKED_CAST")
    var thumbnails: Map<String, Any?>?
        get() = thumbnailsDelegate.a(this, PROPERTIES[3]) as Map<String, Any?>?
        set(value) = thumbnailsDelegate.b(this, value, PROPERTIES[3])

    override fun buildModels() {
        items.forEachIndexed { position, item ->
            val handler = FilterItemClickHandler(this, item, if (item.isAdjustable) 1 else 0)
            if (!item.isAdjustable) {
                val model = FilterItemNoneModel()
                model.id("none_" + item.id)
                model.clickListener = View.OnClickListener { view -> handler.onClick(model, view, view, position) }
                add(model)
            } else {
                val model = FilterItemViewModel()
                model.id(item.id)
                model.item = item
                model.assignedAttributes.set(0)
                model.uri = thumbnails?.get(item.name) as? Uri
                model.itemSelected = item == selectedItem
                model.shouldShowSetting = item == selectedItem
                model.clickListener = View.OnClickListener { view -> handler.onClick(model, view, view, position) }
                add(model)
            }
        }
    }

    companion object {
        private val PROPERTIES = arrayOf<kotlin.reflect.KProperty<*>>(
            ij.n_2(FilterMenuEpoxyController::class.java, "items", "getItems()Ljava/util/List;", 0),
            ij.n_2(FilterMenuEpoxyController::class.java, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function2;", 0),
            ij.n_2(FilterMenuEpoxyController::class.java, "selectedItem", "getSelectedItem()Lixvelio/app/remove/screen/photoeditor/filter/FilterItem;", 0),
            ij.n_2(FilterMenuEpoxyController::class.java, "thumbnails", "getThumbnails()Ljava/util/Map;", 0),
        )

        @JvmStatic
        fun onNoneItemClick(controller: FilterMenuEpoxyController, item: FilterItem, model: FilterItemNoneModel, view: FilterItemNoneView, clickedView: View, position: Int) {
            controller.callbacks?.invoke(item, true)
        }

        @JvmStatic
        fun onItemClick(controller: FilterMenuEpoxyController, item: FilterItem, model: FilterItemViewModel, view: FilterItemView, clickedView: View, position: Int) {
            controller.callbacks?.invoke(item, true)
        }
    }
}

/** The "None" entry of the filter menu: an icon and its label. */
class FilterItemNoneView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var clickListener: View.OnClickListener? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { setImageResource(R.drawable.ic_adjustment_none) })
            addView(TextView(context).apply { setText(R.string.editor_tool_filter_no_filter) })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
