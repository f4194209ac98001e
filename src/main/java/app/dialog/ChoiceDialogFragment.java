/*
 * Shows a centred, cancellable action sheet dialog with negative and positive buttons, built from
 * an ActionSheetBinding that is created lazily on first use. onCreate picks the dialog style,
 * onCreateDialog sizes the window, onCreateView gives the window its rounded background and
 * returns the binding root, and onViewCreated wires both buttons to DialogButtonListener
 * instances. Cancelling by back press or an outside tap reaches onCancel, which runs
 * onCancelCallback if one was assigned.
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

import app.bindings.ActionSheetBinding;
import app.lambdas.FragmentLambdaFactory;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ChoiceDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Set by the caller before the dialog is shown; a null value means cancelling runs nothing
     * extra.
     */
    public Function0 onCancelCallback;
    public Function0 onConfirmCallback;
    /**
     * The binding is inflated only when getValue is first called, in onCreateView, and the same
     * instance is reused in onViewCreated.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new FragmentLambdaFactory(this, 16));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built in onCreateDialog, or it would
        // not apply to that dialog.
        this.setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        // getDialog can return null, so the window is reached only through null checks.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Cancellable, so back press and outside taps cancel the dialog and route through
        // onCancel.
        this.setCancelable(true);
        ConstraintLayout constraintLayout = ((ActionSheetBinding) this.bindingLazy.getValue()).root;
        KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        ((ActionSheetBinding) this.bindingLazy.getValue()).btnNegative.setOnClickListener(new DialogButtonListener(this, 0));
        ((ActionSheetBinding) this.bindingLazy.getValue()).btnPositive.setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // 80% of the screen width, wrap content height
            window.setLayout((int) (this.getResources().getDisplayMetrics().widthPixels * 0.8), -2);
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        KotlinIntrinsics.checkNotNullParameter(dialog, "dialog");
        Function0 onCancelCallback = this.onCancelCallback;
        if (onCancelCallback != null) {
            onCancelCallback.invoke();
        }
    }
}
