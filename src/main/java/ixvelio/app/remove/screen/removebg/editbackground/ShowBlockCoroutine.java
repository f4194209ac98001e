/*
 * A coroutine body that starts a blocking phase on the edit-background screen, the reverse of
 * HideBlockCoroutine. It shows the host activity's loading indicator with an optional message and
 * makes the fragment's block view visible.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import databinding.EditBackgroundBinding;
import app.subscription.ui.BackgroundEditorHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowBlockCoroutine extends aj.h_2 implements hj.e_2 {
    /**
     * An optional string resource id for the loading message; null gives an empty message.
     */
    public final Integer res;
    public final EditBackgroundFragment fragment;

    public ShowBlockCoroutine(Integer num, EditBackgroundFragment editBackgroundFragment, yi.e_2 continuation) {
        super(2, continuation);
        this.res = num;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object E(Object scope, Object continuation) {
        // Builds a fresh instance through b and runs its body directly with the unit value.
        ShowBlockCoroutine coroutine = (ShowBlockCoroutine) b((kotlinx.coroutines.CoroutineScope) scope, (yi.e_2) continuation);
        ui.n_2 unit = ui.n_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final yi.e_2 b(Object value, yi.e_2 continuation) {
        // Carries res and the fragment over, so the copy shows the same message on the same
        // screen.
        return new ShowBlockCoroutine(this.res, this.fragment, continuation);
    }

    @Override
    public final Object i(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        oh.d_2.U(result);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        // getString needs the fragment attached to a context; a null res skips the lookup and ends
        // with "".
        String r = this.res != null ? editBackgroundFragment.getString(this.res.intValue()) : null;
        if (r == null) {
            r = "";
        }
        androidx.fragment.app.FragmentActivity activity = editBackgroundFragment.getActivity();
        BackgroundEditorHost backgroundEditorHost = activity instanceof BackgroundEditorHost ? (BackgroundEditorHost) activity : null;
        // A host that is not a BackgroundEditorHost shows no loading message, but the block view
        // still appears.
        if (backgroundEditorHost != null) {
            backgroundEditorHost.showLoading(r);
        }
        EditBackgroundBinding editBackgroundBinding = editBackgroundFragment.binding;
        View view = editBackgroundBinding.blockView;
        // 0 is View.VISIBLE.
        view.setVisibility(0);
        return ui.n_2.a;
    }
}
