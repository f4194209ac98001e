/*
 * A coroutine body launched by EditBackgroundLayerListener when a layer gesture ends. It reads the
 * layer view's current transform, writes it into the view model state with a compare-and-set retry
 * loop, and then pushes a history step.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import transform.TransformInfo;

public final class SnapLayerTransformCoroutine extends aj.h_2 implements hj.e_2 {
    public final EditBackgroundFragment fragment;
    /**
     * The transform is read from this view when the body runs, not when the coroutine is created.
     */
    public final SnapLayerImageView snapLayerImageView;

    public SnapLayerTransformCoroutine(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, yi.e_2 continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
        this.snapLayerImageView = snapLayerImageView;
    }

    @Override
    public final Object E(Object scope, Object continuation) {
        SnapLayerTransformCoroutine coroutine = (SnapLayerTransformCoroutine) b((kotlinx.coroutines.CoroutineScope) scope, (yi.e_2) continuation);
        ui.n_2 unit = ui.n_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final yi.e_2 b(Object value, yi.e_2 continuation) {
        // Copies both references, so the new instance reads the same layer view.
        return new SnapLayerTransformCoroutine(this.fragment, this.snapLayerImageView, continuation);
    }

    @Override
    public final Object i(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        oh.d_2.U(result);
        EditBackgroundViewModel viewModel = this.fragment.getViewModel();
        // Read once before the loop, so every retry reuses the same transform even if the view
        // keeps moving.
        TransformInfo transformInfo = this.snapLayerImageView.getTransformInfo();
        MutableStateFlow state;
        Object value;
        // Uses the slot the undo path fills from item.foregroundTransform, whereas
        // EditBackgroundLambda writes the backgroundTransform slot.
        do {
            state = viewModel.state;
        } while (!state.compareAndSet(value = state.getValue(),
                EditBackgroundState.copy((EditBackgroundState) value, null, null, 0, null, 0.0f, 0.0f, null, null,
                        false, transformInfo, null, 1535)));
        viewModel.pushHistory();
        return ui.n_2.a;
    }
}
