/*
 * Bundles five activity callbacks into one Function1 class, with mode picking the behaviour. Mode
 * 0 tints the photo card with a picked color and logs it. Mode 1 reacts to crop-state emissions
 * and then resets their progress. Mode 2 toggles the retry layout. Mode 3 finishes the activity on
 * a back click and logs it, while any other mode passes the back click to the view model.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import imaging.EncodedPngResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Pair;

public final class ProfilePhotoActivityHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final ProfilePhotoActivity activity;

    public ProfilePhotoActivityHandler(ProfilePhotoActivity activity, int i) {
        super(1);
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Shared by modes 3 and above, since both receive a clicked View; the switch splits them again
     * here.
     */
    public final void onViewClicked(View it) {
        int mode = this.mode;
        ProfilePhotoActivity activity = this.activity;
        switch (mode) {
            case 3:
                {
                    oh.d_2.n(it, "it");
                    // finish() does not end this method, so the back-click event is still logged
                    // afterwards.
                    activity.finish();
                    Bundle bundle = new Bundle();
                    fd.a_2.a().a.b(null, "PROFILE_PHOTO_CLICK_BACK", bundle, false);
                    return;
                }
            default:
                oh.d_2.n(it, "it");
                activity.getViewModel().onBackPressed();
                return;
        }
    }

    @Override
    public final Object invoke(Object it) {
        Object unit = ui.n_2.a;
        ProfilePhotoViewModel viewModel;
        MutableStateFlow $this$update$iv;
        Object value;
        ProfilePhotoActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    Pair[] params = new Pair[1];
                    String color = (String) it;
                    oh.d_2.n(color, "it");
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; a value such as "#FF5722" parses to an opaque color.
                    activity.getBinding().photoCard.setCardBackgroundColor(Color.parseColor(color));
                    params[0] = new Pair("color", color);
                    Bundle bundle = com.bumptech.glide.e_2.v(params);
                    fd.a_2.a().a.b(null, "PROFILE_PHOTO_CLICK_COLOR", bundle, false);
                    return unit;
                }
            case 1:
                {
                    ProfilePhotoState state = (ProfilePhotoState) it;
                    oh.d_2.n(state, "it");
                    // Ordinal 1 of ProgressState hands the encoded result to handleResult, and
                    // ordinal 2 shows the result's uri. Any other ordinal changes nothing, not
                    // even cropState.
                    int ordinal = state.progress.ordinal();
                    EncodedPngResult encodedPngResult = state.result;
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // A null result still reaches showPhoto, as a null uri.
                            activity.showPhoto(encodedPngResult != null ? encodedPngResult.uri : null);
                            viewModel = activity.getViewModel();
                            // This compare-and-set loop rereads cropState and retries if another
                            // writer changed it between the read and the write. Only progress is
                            // replaced, with NONE, and the newest values of the other fields are
                            // kept.
                            do {
                                $this$update$iv = viewModel.cropState;
                            } while (!$this$update$iv.compareAndSet(value = $this$update$iv.getValue(),
                                    ProfilePhotoState.copyWithProgress((ProfilePhotoState) value, ProgressState.NONE)));
                        }
                    } else {
                        activity.handleResult(encodedPngResult, null, null);
                        viewModel = activity.getViewModel();
                        do {
                            $this$update$iv = viewModel.cropState;
                        } while (!$this$update$iv.compareAndSet(value = $this$update$iv.getValue(),
                                ProfilePhotoState.copyWithProgress((ProfilePhotoState) value, ProgressState.NONE)));
                    }
                    return unit;
                }
            case 2:
                {
                    boolean it2 = (Boolean) it;
                    View retryLayout = activity.getBinding().retryLayout;
                    oh.d_2.m(retryLayout, "retryLayout");
                    // 0 is View.VISIBLE and 8 is View.GONE, so false removes the retry layout from
                    // layout as well as hiding it.
                    retryLayout.setVisibility(it2 ? 0 : 8);
                    return unit;
                }
            case 3:
                onViewClicked((View) it);
                return unit;
            default:
                onViewClicked((View) it);
                return unit;
        }
    }
}
