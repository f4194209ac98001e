/*
 * Holds the home screen's views, passed in already found, and stores each in a final field. It has
 * no inflate, so the caller must look the views up. It extends HomeBinding and gives that parent
 * constructor the add-photo button.
 */
package databinding;

import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;

import viewbindings.HomeBinding;

/** View binding of activity_home. The add button is vAddPhoto, also reachable as fab. */
public final class ActivityHomeBinding extends HomeBinding {
    public final ConstraintLayout root;
    public final ImageButton ibMenu;
    public final TextView imgLogo;
    public final TextView ivProBadge;
    public final TextView ivProBadgeSetting;
    public final EpoxyRecyclerView rcvHomeService;
    public final EpoxyRecyclerView rvServices;
    public final BottomSheetToolsView toolsView;
    public final RotationFloatingActionButton vAddPhoto;
    public final ViewStub viewStubTutorial;

    public ActivityHomeBinding(ConstraintLayout root, ImageButton ibMenu, TextView imgLogo, TextView ivProBadge,
            TextView ivProBadgeSetting, EpoxyRecyclerView rcvHomeService, EpoxyRecyclerView rvServices,
            BottomSheetToolsView toolsView, RotationFloatingActionButton vAddPhoto, ViewStub viewStubTutorial) {
        // Java requires super to run first, so HomeBinding receives the button before any field
        // here is set. vAddPhoto and the value given to HomeBinding are the same object.
        super(vAddPhoto);
        this.root = root;
        this.ibMenu = ibMenu;
        this.imgLogo = imgLogo;
        this.ivProBadge = ivProBadge;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.rcvHomeService = rcvHomeService;
        this.rvServices = rvServices;
        this.toolsView = toolsView;
        this.vAddPhoto = vAddPhoto;
        this.viewStubTutorial = viewStubTutorial;
    }
}
