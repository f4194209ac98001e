/*
 * Holds the permission dialog's root and its cancel and go-to-settings buttons in final fields
 * that the constructor sets once.
 */
package app.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout dialog_permission. */
public final class PermissionBinding {
    public final ConstraintLayout root;
    public final View btnCancel;
    public final View btnGoSetting;

    public PermissionBinding(ConstraintLayout root, View btnCancel, View btnGoSetting) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnGoSetting = btnGoSetting;
    }
}
