package bindings;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of the background editor's swatch and photo items: the picture and the two selection rings. */
public final class ItemBinding {
    public final View root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public ItemBinding(View root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
