package xl;

import android.view.View;
import android.widget.TextView;

/** View binding of category_item_view (a category chip of the anime style screen). */
public final class CategoryItemBinding {
    public final View root;
    public final TextView categoryNameView;

    public CategoryItemBinding(View root, TextView categoryNameView) {
        this.root = root;
        this.categoryNameView = categoryNameView;
    }
}
