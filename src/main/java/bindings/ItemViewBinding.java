package bindings;

import android.view.View;

/** The views of sky_background_item_view, found by the item view itself; kind tells the layout. */
public final class ItemViewBinding {
    public final View root;
    public final View filter;
    public final View imageView;
    public final View loading;
    public final View selectedView;
    public final View title;
    public final int kind;

    public ItemViewBinding(View root, View filter, View imageView, View loading, View selectedView, View title, int kind) {
        this.root = root;
        this.filter = filter;
        this.imageView = imageView;
        this.loading = loading;
        this.selectedView = selectedView;
        this.title = title;
        this.kind = kind;
    }
}
