package lambdas

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.home.HomeActivity
import models.ServiceBottomSheetClickListener
import models.ServiceViewClickListener
import tools.ToolItem

/**
 * Builds a tools grid of home: kind 4 the home grid, kind 3 the tools sheet. A tapped tile goes to
 * the view model, which has home open the tool.
 */
class ToolsModelBuilder(
    private val items: List<ToolItem>,
    private val spanCount: Int,
    private val activity: HomeActivity,
    private val kind: Int,
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        controller.spanCount = spanCount
        items.forEachIndexed { index, tool ->
            if (kind == 3) {
                HomeActivity.addBottomSheetServiceModel(activity, controller, tool, index, ServiceBottomSheetClickListener { activity.viewModel.onToolClick(it) })
            } else {
                HomeActivity.addServiceViewModel(activity, controller, tool, index, ServiceViewClickListener { activity.viewModel.onToolClick(it) })
            }
        }
    }
}
