/*
 * A crop-mode bottom bar that inflates its layout into itself and looks up the close icon and the
 * apply text. It keeps both in a binding and lets callers attach a click listener to each.
 * Construction fails with a NullPointerException if the layout lacks either view.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.ViewBindingHelper;

import ixvelio.app.remove.R;

import databinding.EditorCropBottomNavigationBinding;

public final class EditorCropBottomNavigationView extends ConstraintLayout {
    public final EditorCropBottomNavigationBinding binding;

    public EditorCropBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflating with this view as the parent attaches the children directly, which is why the
        // lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.editor_bottom_navigation_crop, this);
        // Tracks the ID currently being looked up, so the exception names the first view that is
        // absent.
        int missingId = R.id.ic_crop_close;
        ImageView icCropClose = (ImageView) ViewBindingHelper.findChildViewById(R.id.ic_crop_close, this);
        if (icCropClose != null) {
            missingId = R.id.tv_crop_apply;
            TextView tvCropApply = (TextView) ViewBindingHelper.findChildViewById(R.id.tv_crop_apply, this);
            if (tvCropApply != null) {
                this.binding = new EditorCropBottomNavigationBinding(this, icCropClose, tvCropApply);
                return;
            }
        }
        // For example, if the close icon exists but the apply text does not, missingId still holds
        // tv_crop_apply, and that resource name ends up in the message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setOnApplyClickListener(View.OnClickListener onClickListener) {
        // Replaces any listener set earlier. Passing null removes it.
        this.binding.tvCropApply.setOnClickListener(onClickListener);
    }

    public final void setOnCloseClickListener(View.OnClickListener onClickListener) {
        this.binding.icCropClose.setOnClickListener(onClickListener);
    }
}
