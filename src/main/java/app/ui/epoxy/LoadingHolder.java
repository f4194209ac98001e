/*
 * Fills the holder role for the loading row; bindView only checks that the item view is non-null
 * and stores nothing.
 */
package app.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import intrinsics.KotlinIntrinsics;

public final class LoadingHolder extends EpoxyHolder {
    @Override 
    public final void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
