package databinding;

import android.view.View;

/**
 * The view binding of a filter thumbnail card (layout editor_filter_item_view) as the decompiled
 * view holds it: b the title, d the image, e the progress, f the selection mark, g the settings icon.
 */
public final class EditorFilterItemViewBinding {
    public final View a;
    public final View b;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public EditorFilterItemViewBinding(View root, View image, View progress, View selected, View setting, View title, int kind) {
        this.a = root;
        this.d = image;
        this.e = progress;
        this.f = selected;
        this.g = setting;
        this.b = title;
    }
}
