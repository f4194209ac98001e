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
import ixvelio.app.remove.R;

public final class ErrorDialogFragment2 extends androidx.fragment.app.p_2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The type defaults to INTERNET. It must be set before P runs, because P reads it only once to
     * pick the content.
     */
    public ErrorType errorType = ErrorType.INTERNET;
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 18));

    public final ErrorDialogBinding getBinding() {
        return (ErrorDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        this.g0(R.style.CenterDialog);
    }

    @Override
    public final View E(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        oh.d_2.n(layoutInflater, "inflater");
        Dialog dialog = this.Z0;
        // The window is styled only when both the dialog and its window exist, since the dialog
        // field can be null here.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        f0(false);
        ConstraintLayout root = getBinding().root;
        oh.d_2.m(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void P(View view) {
        oh.d_2.n(view, "view");
        // Only API replaces the icon, title and body. Every other type keeps the content the
        // layout already shows.
        if (this.errorType == ErrorType.API) {
            getBinding().ivIcon.setImageResource(R.drawable.ic_server_error);
            getBinding().tvTitle.setText(r(R.string.popup_error_unknown_title));
            getBinding().tvBody.setText(r(R.string.popup_error_unknown_body));
        }
        // The fragment and index 9 are handed to IndexedClickListener, which decides what the
        // action button does.
        getBinding().btnAction.setOnClickListener(new IndexedClickListener(this, 9));
    }
}
