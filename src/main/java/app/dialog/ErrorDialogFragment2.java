/*
 * Shows a non-cancellable centred error dialog whose content depends on errorType, read once in
 * onViewCreated. errorType defaults to INTERNET, and that case keeps the layout as inflated; for
 * API the icon, title and body are replaced with the server-error versions. The binding is created
 * lazily through getBinding, and the single action button gets an IndexedClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.ErrorDialogBinding;
import app.lambdas.FragmentLambdaFactory;
import app.listeners.IndexedClickListener;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ErrorDialogFragment2 extends androidx.fragment.app.DialogFragment {
    /**
     * Must be assigned before the view is created, since onViewCreated reads it only once.
     */
    public ErrorType errorType = ErrorType.INTERNET;
    public final Lazy bindingLazy = LazyKt.lazy(new FragmentLambdaFactory(this, 18));

    public final ErrorDialogBinding getBinding() {
        return (ErrorDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Unlike ChoiceDialogFragment, back press and outside taps do not close this dialog.
        setCancelable(false);
        ConstraintLayout root = getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        // Any value other than API keeps the texts and icon from the layout.
        if (this.errorType == ErrorType.API) {
            getBinding().ivIcon.setImageResource(R.drawable.ic_server_error);
            getBinding().tvTitle.setText(getString(R.string.popup_error_unknown_title));
            getBinding().tvBody.setText(getString(R.string.popup_error_unknown_body));
        }
        getBinding().btnAction.setOnClickListener(new IndexedClickListener(this, 9));
    }
}
