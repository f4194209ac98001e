/*
 * Shows a centred, non-cancellable dialog offering cancel and go-to-settings buttons, both wired
 * to PermissionClickListener with actions 0 and 1. The caller assigns onGoSettingCallback, which
 * that listener runs after closing the dialog from the settings button. The binding comes lazily
 * from bindingLazy, and the style is set in onCreate so it applies to the dialog created later.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.PermissionBinding;
import app.lambdas.FragmentLambdaFactory;
import ixvelio.app.remove.R;

public final class PermissionDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Null is allowed; the settings button then only closes the dialog.
     */
    public kotlin.jvm.functions.Function0 onGoSettingCallback;
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 20));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oh.d_2.n(inflater, "inflater");
        Dialog dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // With cancelling off, only the two buttons close the dialog.
        this.setCancelable(false);
        ConstraintLayout constraintLayout = ((PermissionBinding) this.bindingLazy.getValue()).root;
        oh.d_2.m(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        oh.d_2.n(view, "view");
        ((PermissionBinding) this.bindingLazy.getValue()).btnCancel.setOnClickListener(new PermissionClickListener(this, 0));
        ((PermissionBinding) this.bindingLazy.getValue()).btnGoSetting.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        oh.d_2.n(dialog, "dialog");
        super.onDismiss(dialog);
    }
}
