/*
 * Wraps a tutorial view that already exists. bind takes the inflated view, casts it to
 * ConstraintLayout and finds the message and OK button inside it, so it can only run once the
 * stub's layout has been inflated.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

/** View binding of view_home_tutorial (home's tutorial, inflated from its ViewStub). */
public final class TutorialBinding {
    public final ConstraintLayout root;
    public final TextView message;
    public final Button okButton;

    public TutorialBinding(ConstraintLayout root, TextView message, Button okButton) {
        this.root = root;
        this.message = message;
        this.okButton = okButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TutorialBinding bind(View view) {
        // A missing id leaves message or okButton null, and a root that is not a ConstraintLayout
        // throws ClassCastException.
        return new TutorialBinding((ConstraintLayout) view, view.findViewById(R.id.tvTutorialMessage), view.findViewById(R.id.btnTutorialOk));
    }
}
