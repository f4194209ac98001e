/*
 * Binds a picker controller and a sample index into an Epoxy click listener. Each tap passes them
 * to the controller's static suggested-image handler, with the model cast to SnapImageEpoxyModel
 * and the parent view cast to SnapImageHolder.
 */
package listeners

import android.view.View
import app.ui.epoxy.SnapImageEpoxyModel
import app.ui.epoxy.SnapImageHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.remove.screen.picker.ImagePickerController

/** A tap on the picker's suggested sample number [index] (0 to 2). */
class SuggestedImageClickListener(private val controller: ImagePickerController, private val index: Int) : OnModelClickListener<EpoxyModel<*>, Any> {
    override fun onClick(model: EpoxyModel<*>, parentView: Any, clickedView: View, position: Int) {
        ImagePickerController.`onSuggestedImageClick$lambda$3$lambda$2`(controller, index, model as SnapImageEpoxyModel, parentView as SnapImageHolder, clickedView, position)
    }
}
