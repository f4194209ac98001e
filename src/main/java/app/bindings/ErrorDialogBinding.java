/*
 * Holds the connection-error dialog's views in final fields: the root, an icon, a title, a body
 * text and one action button.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout dialog_error_connection. */
public final class ErrorDialogBinding {
    public final ConstraintLayout root;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvBody;
    public final View btnAction;

    /**
     * Stores each argument unchanged and checks none for null, so every field is fixed after this
     * call.
     */
    public ErrorDialogBinding(ConstraintLayout root, ImageView ivIcon, TextView tvTitle, TextView tvBody, View btnAction) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
        this.btnAction = btnAction;
    }
}
