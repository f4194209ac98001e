/*
 * Epoxy calls bindView once per item view, and this holder caches that view, its swatch and its
 * selection ring for ColorItemModel to style.
 */
package widgets;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

/** The views of one colour swatch (layout item_profile_photo_color). */
public final class ColorItemHolder extends EpoxyHolder {
    public View root;
    public View swatch;
    public View selectedRing;

    @Override
    protected void bindView(View itemView) {
        root = itemView;
        swatch = itemView.findViewById(R.id.swatch);
        selectedRing = itemView.findViewById(R.id.selected_ring);
    }
}
