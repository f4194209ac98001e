/*
 * Holds the views of an action sheet, a root layout and two buttons, in final fields that the
 * constructor sets once.
 */
package app.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout dialog_action_sheet. */
public final class ActionSheetBinding {
    public final ConstraintLayout root;
    public final View btnNegative;
    public final View btnPositive;

    public ActionSheetBinding(ConstraintLayout root, View btnNegative, View btnPositive) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
    }
}
