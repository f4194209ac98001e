package tabs

import app.tools.sheet.ToolType
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.AiDetectedObjectsView
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.network.model.ObjectType
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment

/**
 * A tab bar's selection listener; kind names the bar. Kind 1: AiDetectedObjectsView, tab 0 lists the
 * people and tab 1 the other objects. Kind 2: BottomToolsView, whose tabs follow ToolType's order.
 * Kind 5: the background editor's category tabs (EditBackgroundFragment), in the categories' order.
 */
class BackgroundTabListener(private val owner: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (kind == 5) {
            (owner as EditBackgroundFragment).viewModel.selectCategory(tab.position)
            return
        }
        if (kind == 1) {
            val panel = owner as AiDetectedObjectsView
            panel.selectedType = if (tab.position == 0) ObjectType.person else ObjectType.other
            panel.filterByType(panel.selectedType)
            (if (tab.position == 0) panel.onPeopleSelect else panel.onOtherSelect)?.invoke()
            return
        }
        val view = owner as BottomToolsView
        val tool = ToolType.values()[tab.position]
        view.selectedTool = tool
        view.toolSelectedListener?.onToolSelected(tool)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
