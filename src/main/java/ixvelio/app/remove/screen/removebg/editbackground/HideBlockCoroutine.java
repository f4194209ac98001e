/*
 * A coroutine body that ends a blocking phase on the edit-background screen: it asks the host
 * activity to hide its loading indicator and hides the fragment's block view. ShowBlockCoroutine
 * does the reverse.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import databinding.EditBackgroundBinding;
import app.subscription.ui.BackgroundEditorHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HideBlockCoroutine extends aj.h_2 implements hj.e_2 {
    /**
     * The fragment whose host activity and binding the body touches; its binding must still exist
     * when the body runs.
     */
    public final EditBackgroundFragment fragment;

    public HideBlockCoroutine(EditBackgroundFragment editBackgroundFragment, yi.e_2 continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object E(Object scope, Object continuation) {
        // Builds a fresh instance through b and runs its body at once with the unit value.
        HideBlockCoroutine coroutine = (HideBlockCoroutine) b((kotlinx.coroutines.CoroutineScope) scope, (yi.e_2) continuation);
        ui.n_2 unit = ui.n_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final yi.e_2 b(Object value, yi.e_2 continuation) {
        // Carries the fragment over, so each run gets its own instance tied to the given
        // continuation.
        return new HideBlockCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object i(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        oh.d_2.U(result);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = editBackgroundFragment.getActivity();
        BackgroundEditorHost backgroundEditorHost = activity instanceof BackgroundEditorHost ? (BackgroundEditorHost) activity : null;
        // Activities that are not a BackgroundEditorHost are skipped, but the block view is hidden
        // either way.
        if (backgroundEditorHost != null) {
            backgroundEditorHost.hideLoading();
        }
        EditBackgroundBinding editBackgroundBinding = editBackgroundFragment.binding;
        View view = editBackgroundBinding.blockView;
        // 8 is View.GONE, which removes the block view from layout as well as from sight.
        view.setVisibility(8);
        return ui.n_2.a;
    }
}
