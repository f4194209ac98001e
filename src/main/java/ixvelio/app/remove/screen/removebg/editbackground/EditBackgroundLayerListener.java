package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import transform.LayerTransformListener;

/**
 * Keeps the fragment and layer view it was built with, but overrides no LayerTransformListener
 * method.
 */
public final class EditBackgroundLayerListener implements LayerTransformListener {
    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;

    public EditBackgroundLayerListener(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView) {
        this.fragment = editBackgroundFragment;
        this.layerView = snapLayerImageView;
    }

    /** A move, scale or rotation of the subject ended: the state takes its transform, as one history step. */
    @Override
    public void onTransformEnd() {
        intrinsics.KotlinIntrinsics.launchWhenStarted(fragment.getViewLifecycleOwner(), new SnapLayerTransformCoroutine(fragment, layerView, null));
    }
}
