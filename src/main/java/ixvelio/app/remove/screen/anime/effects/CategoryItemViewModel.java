/*
 * Epoxy item model for one CategoryItemView: it holds the four values a category chip shows and
 * copies them onto the view. h builds the view in code; f pushes every value into the view's
 * fields, while e pushes only the values that differ from a previous model of the same type. b
 * then writes those view fields onto the TextView. equals and hashCode cover the same four values,
 * counting the click listener only as present or absent.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.k0_2;

import java.util.BitSet;

public final class CategoryItemViewModel extends e0_2 implements k0_2 {
    public boolean itemEnabled = false;
    public boolean itemSelected = false;
    /**
     * Bit 0 must be set before c runs, or c throws; no other bit is read here.
     */
    public final BitSet setFlags = new BitSet(4);
    public View.OnClickListener clickListener = null;
    public String categoryName;

    @Override
    public final void a(Object obj, int i) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        u(i, "The model was changed during the bind call.");
        TextView textView = categoryItemView.binding.categoryNameView;
        textView.setText(categoryItemView.getCategoryName());
        textView.setSelected(categoryItemView.itemSelected);
        textView.setEnabled(categoryItemView.itemEnabled);
        View.OnClickListener onClickListener = null;
        View.OnClickListener onClickListener2 = categoryItemView.clickListener;
        // The listener is installed only while the item is enabled; a disabled item, or one with
        // no listener, gets a null listener, so no click callback runs for a disabled chip.
        if(onClickListener2 != null && Boolean.valueOf(categoryItemView.itemEnabled).booleanValue()) {
            onClickListener = onClickListener2;
        }
        textView.setOnClickListener(onClickListener);
    }

    @Override
    public final void c(EpoxyController controller) {
        super.c(controller);
        d(controller);
        // Rejects the model when setFlags bit 0 is unset, after the superclass and d have handled
        // the controller.
        if(!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setCategoryName");
        }
    }

    @Override
    public final void e(EpoxyModel modelB, Object obj) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        // With no previous model of this type to compare against, every value is pushed, just as f
        // does.
        if(!(modelB instanceof CategoryItemViewModel)) {
            categoryItemView.setClickListener(clickListener);
            categoryItemView.setItemEnabled(itemEnabled);
            categoryItemView.setItemSelected(itemSelected);
            categoryItemView.setCategoryName(categoryName);
            return;
        }

        CategoryItemViewModel other = (CategoryItemViewModel) modelB;
        View.OnClickListener onClickListener = clickListener;
        // Only a change between null and non-null is pushed; two different non-null listeners
        // count as unchanged, in line with equals and hashCode.
        if((onClickListener == null) != (other.clickListener == null)) {
            categoryItemView.setClickListener(onClickListener);
        }

        boolean z = itemEnabled;
        if(z != other.itemEnabled) {
            categoryItemView.setItemEnabled(z);
        }

        boolean z2 = itemSelected;
        if(z2 != other.itemSelected) {
            categoryItemView.setItemSelected(z2);
        }

        String s = categoryName;
        String s2 = other.categoryName;
        // Null-safe string comparison: two nulls count as equal, and the name is pushed only when
        // it differs.
        if (s != null ? !s.equals(s2) : s2 != null) {
            categoryItemView.setCategoryName(categoryName);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof CategoryItemViewModel)) {
            return false;
        }
        if(!super.equals(obj)) {
            return false;
        }
        CategoryItemViewModel other = (CategoryItemViewModel) obj;
        other.getClass();

        String s = categoryName;
        String s2 = other.categoryName;
        if(s != null ? !s.equals(s2) : s2 != null) {
            return false;
        }
        
        if(itemSelected != other.itemSelected) {
            return false;
        }
        if(itemEnabled != other.itemEnabled) {
            return false;
        }
        
        // Listener identity is ignored; only whether each model has a listener is compared.
        return (clickListener == null) == (other.clickListener == null);
    }

    @Override
    public final void f(Object obj) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        categoryItemView.setClickListener(clickListener);
        categoryItemView.setItemEnabled(itemEnabled);
        categoryItemView.setItemSelected(itemSelected);
        categoryItemView.setCategoryName(categoryName);
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        CategoryItemView categoryItemView = new CategoryItemView(viewGroup.getContext());
        // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT, so each chip is as wide as its
        // content and as tall as its parent.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -1);
        categoryItemView.setLayoutParams(marginLayoutParams);
        return categoryItemView;
    }

    @Override
    public final int hashCode() {
        int base = n0.b_2.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String s = categoryName;
        int hash = s != null ? s.hashCode() : 0;

        // Example with base B, a null name, selected true, enabled false and a listener present:
        // ((B*31 + 0 + 1)*31 + 0)*31 + 1.
        int result = (base + hash) * 31;
        int result_2 = itemSelected ? 1 : 0;
        result = (result + result_2) * 31;
        result_2 = itemEnabled ? 1 : 0;
        result = (result + result_2)  * 31;
        result_2 = clickListener != null ? 1 : 0;
        return result + result_2;
    }

    @Override
    public final int i() {
        // The view is built in h, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int i) {
        return i;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final EpoxyModel l(long j) {
        // Returns this so calls on the model can be chained.
        super.l(j);
        return this;
    }

    /**
     * Drops the click listener stored on the view and leaves its other fields as they are.
     */
    @Override
    public final void t(Object obj) {
        ((CategoryItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "CategoryItemViewModel_{categoryName_String=" + categoryName + ", itemSelected_Boolean=" + itemSelected + ", itemEnabled_Boolean=" + itemEnabled + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }
}
