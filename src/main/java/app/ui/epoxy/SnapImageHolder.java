/*
 * Finds the ImageView with id ivImage once, when the item view is bound, and keeps it in image.
 * checkNotNullExpressionValue throws if the layout has no view with that id.
 */
package app.ui.epoxy;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;

public final class SnapImageHolder extends EpoxyHolder {
    public ImageView image;

    @Override 
    public final void bindView(View itemView) {
        KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.ivImage);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
    }
}
