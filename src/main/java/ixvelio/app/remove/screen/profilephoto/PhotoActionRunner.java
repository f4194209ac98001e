/*
 * Runs one photo action for a PhotoSelection as a zero-argument callback: mode 0 saves and any
 * other mode shares. SavePhotoClickHandler builds mode 0 and SharePhotoClickHandler builds mode 1,
 * and both pass the runner to ProfilePhotoActivity.guardPremium. PremiumGateCallback may store it
 * on the activity or hand it to the reward-ad check, so it can run later. invoke only delegates to
 * runAction.
 */
package ixvelio.app.remove.screen.profilephoto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

import app.support.StreamBridge;
import jvm.ActivityUtils;

public final class PhotoActionRunner extends Lambda<Object> implements Function0<Object> {

    public final int mode;
    public final ProfilePhotoActivity activity;
    public final PhotoSelection photoInfo;

    public PhotoActionRunner(ProfilePhotoActivity activity, PhotoSelection photoInfo, int i) {
        super(0);
        this.mode = i;
        this.activity = activity;
        this.photoInfo = photoInfo;
    }

    public final void runAction() {
        int mode = this.mode;
        PhotoSelection photoInfo = this.photoInfo;
        ProfilePhotoActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    ProfilePhotoViewModel viewModel = activity.getViewModel();
                    oh.d_2.n(photoInfo, "photoInfo");
                    ProgressState progress = ProgressState.SAVE;
                    // Export starts only while the view model holds an editing photo; otherwise a
                    // save does nothing. The ExportPhotoTask runs on the IO dispatcher in the view
                    // model's scope, tagged ProgressState.SAVE.
                    if (viewModel.editingPhoto.getValue() != null) {
                        StreamBridge.produceIn(ActivityUtils.viewModelScope(viewModel), Dispatchers.getIO(), 0, new ExportPhotoTask(viewModel, photoInfo, progress, null), 2);
                    }
                    return;
                }
            // Any mode other than 0 shares the selection without the editing-photo check that
            // saving has.
            default:
                activity.getViewModel().sharePhoto(photoInfo);
                return;
        }
    }

    @Override
    public final Object invoke() {
        runAction();
        return ui.n_2.a;
    }
}
