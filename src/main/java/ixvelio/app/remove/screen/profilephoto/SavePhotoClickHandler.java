/*
 * Handles the save button. It builds a PhotoSelection from the activity's current state and, if
 * there is one, passes a mode-0 PhotoActionRunner through the premium guard. It then logs
 * PROFILE_PHOTO_CLICK_SAVE_IMAGE with the color and size; a null selection does nothing.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SavePhotoClickHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final ProfilePhotoActivity activity;

    public SavePhotoClickHandler(ProfilePhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        oh.d_2.n((View) it, "it");
        ProfilePhotoActivity activity = this.activity;
        PhotoSelection info = ProfilePhotoActivity.createResult(activity);
        if (info != null) {
            // The event is logged right after the guard is invoked, whether the save runs now or
            // waits for the premium flow.
            ProfilePhotoActivity.guardPremium(activity, new PhotoActionRunner(activity, info, 0));
            Pair[] params = new Pair[2];
            String ratio = info.ratio.getText();
            String colorHex = info.colorHex;
            oh.d_2.n(colorHex, "colorHex");
            oh.d_2.n(ratio, "ratio");
            params[0] = new Pair("color", colorHex);
            params[1] = new Pair("size", ratio);
            Bundle bundle = com.bumptech.glide.e_2.v(params);
            fd.a_2.a().a.b(null, "PROFILE_PHOTO_CLICK_SAVE_IMAGE", bundle, false);
        }
        return ui.n_2.a;
    }
}
