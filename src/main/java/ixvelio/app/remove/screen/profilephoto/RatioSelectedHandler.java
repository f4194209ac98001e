/*
 * Receives a ratio clicked in the size list, applies it to the activity through applyRatio, then
 * logs PROFILE_PHOTO_CLICK_SIZE with the ratio's text under "size".
 */
package ixvelio.app.remove.screen.profilephoto;

import android.os.Bundle;

import ixvelio.app.remove.data.ProfilePhotoConfig;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatioSelectedHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final ProfilePhotoActivity activity;

    public RatioSelectedHandler(ProfilePhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair[] params = new Pair[1];
        ProfilePhotoConfig.ProfilePhotoRatio ratio = (ProfilePhotoConfig.ProfilePhotoRatio) obj;
        oh.d_2.n(ratio, "it");
        // The ratio is applied before the event is logged, so the photo updates even if logging
        // fails.
        ProfilePhotoActivity.applyRatio(this.activity, ratio);
        String ratioText = ratio.getText();
        oh.d_2.n(ratioText, "ratio");
        params[0] = new Pair("size", ratioText);
        Bundle bundle = com.bumptech.glide.e_2.v(params);
        fd.a_2.a().a.b(null, "PROFILE_PHOTO_CLICK_SIZE", bundle, false);
        return ui.n_2.a;
    }
}
