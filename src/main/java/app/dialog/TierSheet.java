/*
 * Bottom sheet with a close button and two quality rows. Its constructor sets up three lazies: the
 * session id and the binding from SelectionDialogLambda kinds 1 and 0, and a TierViewModel from
 * ViewModelProviderLambda index 0 with this fragment as store owner. onViewCreated wires
 * TierSelectClickListener 0, 1 and 2 to ibClose, vHighQuality and vBestQuality, and launches
 * ViewModelStateCollector. onDismiss passes POPUP_SELECT_TIER_CLOSE with the session id to fd.a_2
 * before the superclass handling runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.m3_2;

import app.databinding.DownloadImageSelectionDialogBinding;
import intrinsics.KotlinIntrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import ixvelio.app.remove.R;

public final class TierSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public Function0 onDismissCallback;
    public kotlin.jvm.functions.Function1 onSelect;
    public final Lazy sessionId$delegate;
    public final Lazy binding$delegate;
    public final Lazy viewModel$delegate;

    public TierSheet() {
        super();
        this.sessionId$delegate = kotlin.LazyKt.lazy(new SelectionDialogLambda(this, 1));
        this.binding$delegate = kotlin.LazyKt.lazy(new SelectionDialogLambda(this, 0));
        this.viewModel$delegate = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, new FragmentArgsProvider(0, this), 0));
    }

    /**
     * Goes through the lazy on every call. The first call, from onCreateView, inflates the layout
     * and can throw NullPointerException for a missing view; later calls return the same binding.
     */
    public final DownloadImageSelectionDialogBinding getBinding() {
        return (DownloadImageSelectionDialogBinding) this.binding$delegate.getValue();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final ConstraintLayout root = this.getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        this.getBinding().ibClose.setOnClickListener(new TierSelectClickListener(this, 0));
        this.getBinding().vHighQuality.setOnClickListener(new TierSelectClickListener(this, 1));
        this.getBinding().vBestQuality.setOnClickListener(new TierSelectClickListener(this, 2));
        KotlinIntrinsics.launchInLifecycle(this, new ViewModelStateCollector(this, null));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        return new com.google.android.material.bottomsheet.BottomSheetDialog(this.requireContext(), R.style.ActionSheetStyle);
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Never null, because SelectionDialogLambda substitutes an empty string when the argument
        // is missing.
        final String sessionId = (String) this.sessionId$delegate.getValue();
        KotlinIntrinsics.checkNotNullParameter(sessionId, "sessionId");
        new Bundle();
        final Bundle params = new Bundle();
        params.putString("session_id", sessionId);
        fd.a_2.a().a.b(null, "POPUP_SELECT_TIER_CLOSE", params, false);
        // The superclass call comes last, so the event is sent before DialogFragment's own dismiss
        // handling.
        super.onDismiss(dialogInterface);
    }
}
