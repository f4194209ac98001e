/*
 * Binds the share-app dialog: inflate builds the layout unattached and looks up the close, share
 * and exit views, passing them to the constructor in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

/** View binding of dialog_share_app. */
public final class ShareAppBinding {
    public final ConstraintLayout root;
    public final View closeButton;
    public final View shareButton;
    public final View btnExit;

    public ShareAppBinding(ConstraintLayout root, View closeButton, View shareButton, View btnExit) {
        this.root = root;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.btnExit = btnExit;
    }

    public static ShareAppBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_share_app, null, false);
        // The root cast throws ClassCastException if the layout's top view is not a
        // ConstraintLayout, and a missing id yields a null field.
        return new ShareAppBinding((ConstraintLayout) view, view.findViewById(R.id.closeButton),
                view.findViewById(R.id.shareButton), view.findViewById(R.id.btnExit));
    }
}
