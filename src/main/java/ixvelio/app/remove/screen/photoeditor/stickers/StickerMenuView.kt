/*
 * Shows a sticker picker: an Epoxy tab strip above a ViewPager2 with one page per catalog tab, and
 * a page callback that moves the strip's selection to the page on screen. The init block inflates
 * and wires the views. bindTabs must then run once with a non-empty catalog before pages change,
 * since the callback, adapter and recent list depend on it. Each sticker click notifies the
 * listener and goes to the front of a capped recent list shown on the pager's first page.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import binding.EditorItemViewBinding
import catalog.StickerCatalog
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter
import util.ViewLookup
import selection.StickerSelectedCallback

class StickerMenuView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var stickerListener: StickerListener? = null

    val binding: EditorItemViewBinding

    private val tabControllerLazy = lazy {
        EditorActionFunction(this@StickerMenuView, 2).invoke() as StickerTabEpoxyController
    }

    private val tabEpoxyController: StickerTabEpoxyController
        get() = tabControllerLazy.value

    private val currentTab: StickerTab?
        get() = tabEpoxyController.selectedItem

    /**
     * Starting tab. bindTabs clamps it to the last index, so a catalog with one tab selects index
     * 0.
     */
    private var selectedTabIndex = 1

    private val maxRecent = 20

    private var tabsModel: StickerCatalog? = null

    private lateinit var adapter: StickerPagerAdapter

    private val tabs: List<StickerTab>
        get() = tabsModel?.tabs ?: emptyList()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_editor_stickers_menu, this)

        // Look up the required children, remembering which one is missing
        var missingId = R.id.divider
        // missingId always names the first child not yet found, so the exception reports exactly
        // which view the layout lacks.
        val divider: View? = ViewLookup.findChildById(R.id.divider, this)
        var rvTab: EpoxyRecyclerView? = null
        var viewPager: ViewPager2? = null
        if (divider != null) {
            missingId = R.id.rv_tab
            rvTab = ViewLookup.findChildById(R.id.rv_tab, this) as EpoxyRecyclerView?
            if (rvTab != null) {
                missingId = R.id.sticker_viewpager
                viewPager = ViewLookup.findChildById(R.id.sticker_viewpager, this) as ViewPager2?
            }
        }
        if (divider == null || rvTab == null || viewPager == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = EditorItemViewBinding(this, divider, rvTab, viewPager)

        rvTab.apply {
            setController(tabEpoxyController)
            setItemSpacingDp(8)
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabEpoxyController.selectedItem = tabs[position]
            }
        })
    }

    fun bindTabs(stickerCatalog: StickerCatalog) {
        // Only the first catalog is bound; later calls are ignored.
        if (tabsModel != null) {
            return
        }
        tabsModel = stickerCatalog
        selectedTabIndex = minOf(selectedTabIndex, tabs.size - 1)
        tabEpoxyController.setItems(tabs)
        tabEpoxyController.selectedItem = tabs[selectedTabIndex]

        adapter = StickerPagerAdapter(
            context as FragmentActivity,
            tabs,
            StickerSelectedCallback {
                stickerListener?.onStickerClicked(it)
                addRecentSticker(it)
            }
        )
        binding.stickerViewpager.adapter = adapter
        binding.stickerViewpager.setCurrentItem(selectedTabIndex, true)

        // Seeds the recent list with the default tab's stickers if the catalog has that tab.
        tabs.firstOrNull { it == StickerTabDefaults.DEFAULT_TAB }?.let {
            recentStickers.addAll(it.stickers)
        }
    }

    fun setStickerListener(listener: StickerListener) {
        stickerListener = listener
    }

    /**
     * This is initialized after the init block runs, so only bindTabs and click handling may touch
     * it.
     */
    private val recentStickers = ArrayList<StickerItem>()

    private fun addRecentSticker(stickerItem: StickerItem) {
        // Clicks made while the default tab is current are not recorded.
        if (currentTab == StickerTabDefaults.DEFAULT_TAB) {
            return
        }
        // Removing first moves a repeat to the front. With 20 entries, a sticker already present
        // leaves 19, so nothing is dropped. A new sticker drops the oldest, keeping 20.
        recentStickers.remove(stickerItem)
        if (recentStickers.size >= maxRecent) {
            recentStickers.remove(recentStickers.last())
        }
        recentStickers.add(0, stickerItem)
        val fragment = adapter.firstPageFragment
        fragment.stickers = recentStickers
        fragment.stickerController.setItems(recentStickers)
    }
}
