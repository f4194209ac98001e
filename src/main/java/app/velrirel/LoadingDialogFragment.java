/*
 * Shows a dialog that the user cannot dismiss, with its title taken from the "bundle_title"
 * argument. The view binding is built lazily on first use in onCreateView and reused in
 * onViewCreated, so both read the same inflated layout. onStart turns off background dimming once
 * the dialog window exists. onViewCreated starts a coroutine that runs only while the view
 * lifecycle is at least started.
 */
package app.velrirel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.support.StreamBridge;

import app.lambdas.FragmentLambdaFactory;

import base.SafeLazy;

import databinding.LoadingDialogBinding;

import intrinsics.KotlinIntrinsics;

import scopes.CoroutineLauncher;

import ixvelio.app.remove.R;

public final class LoadingDialogFragment extends DialogFragment {
    public final SafeLazy binding;

    public LoadingDialogFragment() {
        // The lazy holder defers inflation until binding.getValue() is first called, which happens
        // in onCreateView.
        this.binding = new SafeLazy(new FragmentLambdaFactory(this, 27));
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set here in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With cancelability off, back presses and outside touches no longer dismiss the dialog,
        // so it has to be dismissed from code.
        setCancelable(false);
        ConstraintLayout constraintLayout = ((LoadingDialogBinding) this.binding.getValue()).root;
        KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Returns early when there is no dialog or window, such as when the fragment is not shown
        // as a dialog.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; clearing it leaves the screen
        // behind the dialog undimmed.
        window.clearFlags(2);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        TextView textView = ((LoadingDialogBinding) this.binding.getValue()).title;
        Bundle bundle2 = getArguments();
        String string = bundle2 != null ? bundle2.getString("bundle_title") : null;
        // A missing bundle or key gives an empty title instead of null.
        if (string == null) {
            string = "";
        }
        textView.setText(string);
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScopeOf = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        LoadingDialogFragment$onViewCreated$2 block = new LoadingDialogFragment$onViewCreated$2(this, null);
        // Because it is tied to the view lifecycle owner, the block pauses when the view drops
        // below started and is cancelled when the view is destroyed.
        lifecycleScopeOf.launchWhenStarted(block);
    }
}
