/*
 * Routes an Epoxy model click to one of two profile-photo controllers, chosen by the kind given at
 * construction. onClick casts the stored controller and item, and the clicked model and its parent
 * view, to the types that kind expects. It passes them on with the clicked view and position, and
 * a mismatched type throws ClassCastException.
 */
package listeners;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.data.ProfilePhotoConfig;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoRatioEpoxyController;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoRatioViewModel;
import ixvelio.app.remove.screen.profilephoto.RatioItemView;
import widgets.ColorItemHolder;
import widgets.ColorItemModel;

/**
 * A tap on an Epoxy model, sent to its controller with the item the model was built for: 19 a
 * profile-photo colour, 20 a profile-photo size.
 */
public final class ClickReference implements OnModelClickListener {
    public final int kind;
    public final Object controller;
    /**
     * The colour string for kind 19, or the ProfilePhotoRatio for kind 20.
     */
    public final Object item;

    public ClickReference(int kind, Object controller, Object item) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        switch (kind) {
            case 19:
                ProfilePhotoColorEpoxyController.onColorClick((ProfilePhotoColorEpoxyController) controller, (String) item,
                        (ColorItemModel) model, (ColorItemHolder) parentView, clickedView, position);
                return;
            case 20:
                ProfilePhotoRatioEpoxyController.onRatioClick((ProfilePhotoRatioEpoxyController) controller,
                        (ProfilePhotoConfig.ProfilePhotoRatio) item, (ProfilePhotoRatioViewModel) model, (RatioItemView) parentView,
                        clickedView, position);
                return;
            default:
                // A kind other than 19 or 20 is not rejected at construction; it fails on the
                // first click with an IllegalArgumentException that names the kind.
                throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
