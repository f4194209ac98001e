/*
 * Row view for one editor tool. It inflates a container, an icon and a title into itself and keeps
 * them in a binding. It holds the tool, the selected flag and a click listener, which
 * EditorNavigationItemViewModel sets through the setters before its bind step reads them back to
 * draw the title, the icon, the colours and the click handling. The view itself draws nothing when
 * these values change.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.ViewBindingHelper;

import ixvelio.app.remove.R;

import databinding.EditorItemViewBinding;

public final class EditorItemView extends ConstraintLayout {
    public final EditorItemViewBinding binding;
    /**
     * Stored only here. The model's bind step attaches it to the root view.
     */
    public View.OnClickListener clickListener;
    /**
     * Null until set. The bind step dereferences it for the title and icon, so it must be set
     * before binding.
     */
    public EditorTool item;
    /**
     * Drives icon visibility, title colour and the container's selected state when the row is
     * bound.
     */
    public boolean itemSelected;

    public EditorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_item_view, this);
        // The same missing-view pattern as the crop bar. The first absent ID among container, icon
        // and title is named in the exception.
        int missingId = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindingHelper.findChildViewById(R.id.container, this);
        if (container != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon, this);
            if (icon != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindingHelper.findChildViewById(R.id.title, this);
                if (title != null) {
                    this.binding = new EditorItemViewBinding(this, container, icon, title);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final EditorTool getItem() {
        return this.item;
    }

    public final boolean getItemSelected() {
        return this.itemSelected;
    }

    /**
     * Only stores the listener. Nothing is attached until the row is bound again.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(EditorTool editorTool) {
        this.item = editorTool;
    }

    /**
     * Changing this alone does not redraw the row.
     */
    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
