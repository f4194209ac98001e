/*
 * Handles the share button. It builds a PhotoSelection and looks for it among the view model's
 * selectedPhotos; a match is shared at once, and anything else goes through the premium guard with
 * a mode-1 PhotoActionRunner. It then logs PROFILE_PHOTO_CLICK_SHARE_IMAGE with color and size; a
 * null selection does nothing.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SharePhotoClickHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final ProfilePhotoActivity activity;

    public SharePhotoClickHandler(ProfilePhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        oh.d_2.n((View) it, "it");
        ProfilePhotoActivity activity = this.activity;
        PhotoSelection info = ProfilePhotoActivity.createResult(activity);
        if (info != null) {
            ProfilePhotoViewModel viewModel = activity.getViewModel();
            LinkedHashSet selectedPhotos = viewModel.selectedPhotos;
            // Already processed selections are shared directly without the premium gate
            boolean alreadyPremium = false;
            // The linear scan stops at the first ProfilePhotoState whose selection matches info;
            // an empty set leaves alreadyPremium false.
            Iterator it2 = selectedPhotos.iterator();
            while (it2.hasNext()) {
                if (oh.d_2.g(((ProfilePhotoState) it2.next()).selection, info)) {
                    alreadyPremium = true;
                    break;
                }
            }
            if (alreadyPremium) {
                activity.getViewModel().sharePhoto(info);
            } else {
                // Mode 1 makes the runner share once the guard lets it run.
                ProfilePhotoActivity.guardPremium(activity, new PhotoActionRunner(activity, info, 1));
            }
            // Logging happens on both paths, with the same "color" and "size" keys as the save
            // event.
            Pair[] params = new Pair[2];
            String ratio = info.ratio.getText();
            String colorHex = info.colorHex;
            oh.d_2.n(colorHex, "colorHex");
            oh.d_2.n(ratio, "ratio");
            params[0] = new Pair("color", colorHex);
            params[1] = new Pair("size", ratio);
            Bundle bundle = com.bumptech.glide.e_2.v(params);
            fd.a_2.a().a.b(null, "PROFILE_PHOTO_CLICK_SHARE_IMAGE", bundle, false);
        }
        return ui.n_2.a;
    }
}
