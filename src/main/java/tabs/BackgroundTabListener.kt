package tabs

import app.tools.sheet.ToolType
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.BottomToolsView

/**
 * A tab bar's selection listener; kind names the bar. Kind 2: BottomToolsView, whose tabs follow
 * ToolType's order. The other bars' kinds (1 AiDetectedObjectsView, 5 the edit-background tabs) come
 * into the build with their screens.
 */
class BackgroundTabListener(private val owner: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val view = owner as BottomToolsView
        val tool = ToolType.values()[tab.position]
        view.selectedTool = tool
        view.toolSelectedListener?.onToolSelected(tool)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
