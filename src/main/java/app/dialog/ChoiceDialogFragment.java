package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.ActionSheetBinding;
import app.lambdas.FragmentLambdaFactory;
import ixvelio.app.remove.R;

/**
 * Two-button dialog. Both callbacks may stay null; a cancel runs onCancelCallback only after
 * checking it is set.
 */
public final class ChoiceDialogFragment extends androidx.fragment.app.p_2 {
    public static final int DEFAULT_INDEX = 0;
    public hj.a_2 onCancelCallback;
    public hj.a_2 onConfirmCallback;
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 16));

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        this.g0(R.style.CenterDialog);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oh.d_2.n(inflater, "inflater");
        Dialog dialog = this.Z0;
        // The dialog field may be null when E runs, so the background is set only when both a
        // dialog and its window exist.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        this.f0(true);
        ConstraintLayout constraintLayout = ((ActionSheetBinding) this.bindingLazy.getValue()).root;
        oh.d_2.m(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void P(View view) {
        oh.d_2.n(view, "view");
        ((ActionSheetBinding) this.bindingLazy.getValue()).btnNegative.setOnClickListener(new DialogButtonListener(this, 0));
        ((ActionSheetBinding) this.bindingLazy.getValue()).btnPositive.setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final Dialog d0(Bundle savedInstanceState) {
        Dialog dialog = super.d0(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // 80% of the screen width, wrap content height
            window.setLayout((int) (this.q().getDisplayMetrics().widthPixels * 0.8), -2);
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        oh.d_2.n(dialog, "dialog");
        hj.a_2 onCancelCallback = this.onCancelCallback;
        // A cancel that is not a button click ends here, and with no callback set it has no
        // further effect.
        if (onCancelCallback != null) {
            onCancelCallback.invoke();
        }
    }
}
