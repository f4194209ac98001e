/*
 * Epoxy model for one EditorItemView. It builds the view in code, and the layout-resource path
 * throws. It carries a tool, a selected flag and a click listener. The full bind f copies all
 * three into the view. The diff bind e compares them with the previous model and copies only the
 * ones that differ. The bind step b then draws from the view's fields. equals and hashCode use the
 * tool and the selected flag, but only the presence of the listener, so a new listener object
 * alone does not count as a change. On unbind the listener is cleared.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.e0_2;

import java.util.BitSet;

import common.CommonHelpers;

import compat.ColorCompat;

import ixvelio.app.remove.R;

import databinding.EditorItemViewBinding;

public final class EditorNavigationItemViewModel extends e0_2 implements k0_2 {
    /**
     * Only bit 0, meaning the tool was set, is set or read in this code.
     */
    public final BitSet changedFlags = new BitSet(3);
    public View.OnClickListener clickListener = null;
    public boolean itemSelected = false;
    public EditorTool tool;

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(Object obj, int position) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int position, Object obj) {
        EditorItemView editorItemView = (EditorItemView) obj;
        u(position, "The model was changed during the bind call.");
        // Selected rows use the blue colour and other rows the ink colour.
        int colorRes = editorItemView.getItemSelected() ? R.color.blue_500 : R.color.ink_500;
        EditorItemViewBinding editorItemViewBinding = editorItemView.binding;
        ((TextView) editorItemViewBinding.title).setText(editorItemView.getItem().getTitle());
        ImageView imageView = (ImageView) editorItemViewBinding.icon;
        // 0 is View.VISIBLE and 8 is View.GONE, so the icon appears only on the selected row.
        imageView.setVisibility(editorItemView.getItemSelected() ? 0 : 8);
        ((TextView) editorItemViewBinding.title).setTextColor(ColorCompat.getColor(editorItemView.getContext(), colorRes));
        imageView.setImageResource(editorItemView.getItem().getIconRes());
        ((LinearLayout) editorItemViewBinding.container).setSelected(editorItemView.getItemSelected());
        // Reads the listener stored by f or e. A null listener removes click handling from the
        // row.
        editorItemViewBinding.root.setOnClickListener(editorItemView.getClickListener());
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void c(EpoxyController controller) {
        super.c(controller);
        d(controller);
        if (!this.changedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void e(EpoxyModel previousModel, Object obj) {
        EditorItemView editorItemView = (EditorItemView) obj;
        if (!(previousModel instanceof EditorNavigationItemViewModel)) {
            editorItemView.setClickListener(this.clickListener);
            editorItemView.setItemSelected(this.itemSelected);
            editorItemView.setItem(this.tool);
            return;
        }
        EditorNavigationItemViewModel editorNavigationItemViewModel = (EditorNavigationItemViewModel) previousModel;
        View.OnClickListener onClickListener = this.clickListener;
        boolean itemChanged = true;
        boolean listenerMissing = onClickListener == null;
        // Only a change between null and non-null sets the listener again, which matches how
        // equals treats it. When both are non-null, the view keeps the listener it already holds.
        if ((editorNavigationItemViewModel.clickListener == null) != listenerMissing) {
            editorItemView.setClickListener(onClickListener);
        }
        boolean selected = this.itemSelected;
        if (selected != editorNavigationItemViewModel.itemSelected) {
            editorItemView.setItemSelected(selected);
        }
        EditorTool editorTool = this.tool;
        EditorTool previousTool = editorNavigationItemViewModel.tool;
        // Tools are compared with equals, and null equals null. For example, if the previous model
        // and this one hold equal tools, setItem is skipped.
        if (editorTool != null ? editorTool.equals(previousTool) : previousTool == null) {
            itemChanged = false;
        }
        if (itemChanged) {
            editorItemView.setItem(this.tool);
        }
    }

    /**
     * Rows count as equal when the base fields, the tool, the selected flag and the presence of a
     * listener all match.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EditorNavigationItemViewModel) {
            if (!super.equals(obj)) {
                return false;
            }
            EditorNavigationItemViewModel editorNavigationItemViewModel = (EditorNavigationItemViewModel) obj;
            EditorTool editorTool = this.tool;
            if (editorTool == null ? editorNavigationItemViewModel.tool != null : !editorTool.equals(editorNavigationItemViewModel.tool)) {
                return false;
            }
            if (this.itemSelected != editorNavigationItemViewModel.itemSelected) {
                return false;
            }
            return (this.clickListener == null) == (editorNavigationItemViewModel.clickListener == null);
        }
        return false;
    }

    /**
     * Full bind used when there is no previous model. It overwrites all three view fields.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void f(Object obj) {
        EditorItemView editorItemView = (EditorItemView) obj;
        editorItemView.setClickListener(this.clickListener);
        editorItemView.setItemSelected(this.itemSelected);
        editorItemView.setItem(this.tool);
    }

    /**
     * Each row is a new EditorItemView created in code.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        EditorItemView editorItemView = new EditorItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        editorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return editorItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = CommonHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        EditorTool editorTool = this.tool;
        // Folds each field into the base hash with a factor of 31, using 1 or 0 for the flag and
        // for the presence of a listener. For example, a base of 7 with tool hash 5, selected and
        // with a listener gives ((7+5)*31+1)*31+1 = 11564.
        return ((((hashCode + (editorTool != null ? editorTool.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    /**
     * Views are created in buildView, so there is no layout resource to return.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int j(int spanCount) {
        return spanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int k() {
        return 0;
    }

    /**
     * Overridden so that the chained call returns this model type.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Clearing the listener on unbind stops a recycled row from calling back into an old tool.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void t(Object obj) {
        ((EditorItemView) obj).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "EditorNavigationItemViewModel_{item_EditorTool=" + this.tool + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
