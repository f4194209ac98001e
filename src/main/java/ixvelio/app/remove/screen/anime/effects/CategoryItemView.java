/*
 * FrameLayout that inflates the category item layout and holds the name, selected, enabled and
 * click-listener state for one category chip. Its setters only store values and never touch the
 * TextView, so that state reaches the screen only when CategoryItemViewModel.b copies it from
 * these fields onto the binding's text view.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.support.ViewBindingHelper;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;
import xl.CategoryItemBinding;

public final class CategoryItemView extends FrameLayout {
    public String categoryName;
    public boolean itemSelected;
    public boolean itemEnabled;
    public View.OnClickListener clickListener;
    public final CategoryItemBinding binding;

    public CategoryItemView(Context context) {
        super(context, null);
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // Inflates into this view itself, so the name TextView becomes a child and can be found by
        // ID below.
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this);
        TextView categoryName = (TextView) ViewBindingHelper.findChildView(R.id.name, this);

        // A layout without R.id.name fails at construction, with the full resource name in the
        // message.
        if (categoryName == null) {
            String s = getResources().getResourceName(R.id.name);
            throw new NullPointerException("Missing required view with ID: ".concat(s));
        }

        binding = new CategoryItemBinding(this, categoryName);
    }

    /**
     * Throws if setCategoryName has not been called yet, so the name must be set before anything
     * reads it.
     */
    public final String getCategoryName() {
        String name = this.categoryName;
        if (name == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("categoryName");
            throw null;
        }
        return name;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setCategoryName(String name) {
        KotlinIntrinsics.checkNotNullParameter(name, "<set-?>");
        this.categoryName = name;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setItemEnabled(boolean enabled) {
        this.itemEnabled = enabled;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
