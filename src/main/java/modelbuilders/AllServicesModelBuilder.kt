/*
 * Fills an Epoxy controller with one medium-size tile for each tool except MORE. Each tile has a
 * click listener that opens the image picker for its tool's id.
 */
package modelbuilders

import app.tools.items.ServiceStyle
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import ixvelio.app.remove.screen.picker.ImagePicker
import models.ServiceViewModel_
import tools.ToolItem

/** The all-tools screen's grid (kind 23): every tool, with its full name; a tap opens the picker for it. */
class AllServicesModelBuilder(private val activity: HomeAllServiceActivity, private val kind: Int) : (EpoxyController) -> Unit {
    /**
     * One picker is made with the activity when the builder is created, and every tile shares it.
     */
    private val picker = ImagePicker(activity)

    override fun invoke(controller: EpoxyController) {
        ToolItem.values().filter { it != ToolItem.MORE }.forEach { tool ->
            ServiceViewModel_().apply {
                // The tool's id keeps each tile's Epoxy id distinct.
                id("AllServices", tool.id)
                service = tool
                style = ServiceStyle.MEDIUM
                onClickListener(OnModelClickListener<ServiceViewModel_, Any> { model, _, _, _ -> picker.open(model.service.id) })
            }.addTo(controller)
        }
    }
}
