package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import callbacks.TextItemCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerAdapter
import text.TextListener
import textmenu.TextMenu

/**
 * The text tool's menu: a tab per TextMenuTab (titles from their titleRes) over a pager of preset
 * grids. A picked preset goes to the TextListener. The host must be a FragmentActivity.
 */
class TextMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var textListener: TextListener? = null
    private var textMenu: TextMenu? = null
    private val tabLayout: TabLayout
    private val viewPager: ViewPager2
    private var mediator: TabLayoutMediator? = null

    /** The pager's adapter once a menu is set. */
    var adapter: TextPagerAdapter? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_text_menu, this)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.text_viewpager)
    }

    fun setTextListener(listener: TextListener) {
        textListener = listener
    }

    /**
     * Shows [menu]'s tabs. The editor sets the menu each time the text tool opens; the same tabs
     * again keep the pages as they are.
     */
    fun setTextMenu(menu: TextMenu) {
        val current = textMenu
        if (current != null && current.tabs.map { listOf(it.name, it.items) } == menu.tabs.map { listOf(it.name, it.items) }) {
            return
        }
        textMenu = menu
        val pagerAdapter = TextPagerAdapter(
            context as FragmentActivity,
            menu.tabs,
            TextItemCallback { style -> textListener?.onTextStyleClicked(style) }
        )
        // The pager makes page 0 without items: it shows the first tab's presets.
        menu.tabs.firstOrNull()?.let { first ->
            pagerAdapter.defaultPage.items = first.items
            (pagerAdapter.defaultPage.`controller$delegate`.value as TextItemEpoxyController).setItems(first.items)
        }
        adapter = pagerAdapter
        mediator?.detach()
        viewPager.adapter = pagerAdapter
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(menu.tabs[position].titleRes)
        }.also { it.attach() }
    }
}
