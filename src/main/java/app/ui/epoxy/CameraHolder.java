/*
 * Keeps the whole inflated item view as root so the camera model can put its click listener on it.
 */
package app.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import intrinsics.KotlinIntrinsics;

public final class CameraHolder extends EpoxyHolder {
    public View root;

    @Override 
    public final void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        this.root = itemView;
    }
}
