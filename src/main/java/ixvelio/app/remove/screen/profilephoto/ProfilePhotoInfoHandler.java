/*
 * Shows an EditingPhotoInfo in the activity: it loads the Uri into the photo image and, when a
 * ratio is present, selects and applies a matching print size. A null info leaves the screen
 * unchanged.
 */
package ixvelio.app.remove.screen.profilephoto;

import ixvelio.app.remove.data.ProfilePhotoConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfilePhotoInfoHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final ProfilePhotoActivity activity;

    public ProfilePhotoInfoHandler(ProfilePhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EditingPhotoInfo info = (EditingPhotoInfo) obj;
        if (info != null) {
            ProfilePhotoActivity activity = this.activity;
            activity.getBinding().photoImage.setImageURI(info.uri);
            Number ratio2 = info.photoRatio;
            if (ratio2 != null) {
                float ratioValue = ratio2.floatValue();
                // The width is fixed at 3.5 cm and the height is 3.5 divided by the ratio; a ratio
                // of 0.5 gives "3.5" by "7.0" cm, and a ratio of 0 gives a height of "Infinity".
                ProfilePhotoConfig.ProfilePhotoRatio ratio = new ProfilePhotoConfig.ProfilePhotoRatio(String.valueOf(3.5f), String.valueOf(3.5f / ratioValue), "cm");
                // setSelectedItem does not invoke the controller's callbacks (only a click does),
                // so applyRatio is called here directly.
                activity.getRatioController().setSelectedItem(ratio);
                ProfilePhotoActivity.applyRatio(activity, ratio);
            }
        }
        return ui.n_2.a;
    }
}
