/*
 * Sends a tap on a picker-grid model to one of ImagePickerController's static handlers. The
 * handler is picked by the kind fixed at construction, and the model and holder are cast to the
 * types that handler takes.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import app.ui.epoxy.CameraEpoxyModel
import app.ui.epoxy.CameraHolder
import app.ui.epoxy.EmptyImageEpoxyModel
import app.ui.epoxy.EmptyImageHolder
import app.ui.epoxy.SnapImageEpoxyModel
import app.ui.epoxy.SnapImageHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener

/** Taps on the picker grid: [kind] 0 a gallery image, 1 the empty-gallery tile, 2 the camera tile. */
class ImagePickerClickHandler(private val controller: ImagePickerController, private val kind: Int) : OnModelClickListener<EpoxyModel<*>, Any> {
    override fun onClick(model: EpoxyModel<*>, parentView: Any, clickedView: View, position: Int) {
        // Any kind other than 0 or 1 goes to the camera handler. Each cast expects the listener to
        // sit on models of the matching kind, and a model or holder of another type throws
        // ClassCastException.
        when (kind) {
            0 -> ImagePickerController.`onGalleryImageClick$lambda$5`(controller, model as SnapImageEpoxyModel, parentView as SnapImageHolder, clickedView, position)
            1 -> ImagePickerController.`onEmptyImageClick$lambda$11$lambda$10`(controller, model as EmptyImageEpoxyModel, parentView as EmptyImageHolder, clickedView, position)
            else -> ImagePickerController.`onCameraClick$lambda$2`(controller, model as CameraEpoxyModel, parentView as CameraHolder, clickedView, position)
        }
    }
}
