/*
 * Bottom sheet for choosing between the standard and the pro tier. The binding and a TierViewModel
 * are created lazily, and onCreateView returns the binding root. onViewCreated wires
 * TierClickListener 0 and 1 to vStandard and vPro, passes POPUP_SELECT_TIER_LAUNCH with the
 * service mode to fd.a_2, and launches ToolbarStateCollector. The chosen tier reaches the host
 * through tierListener, which TierClickListener calls just before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.m3_2;

import app.databinding.TierSelectDialogBinding;
import app.lambdas.FragmentLambdaFactory;
import intrinsics.KotlinIntrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import ixvelio.app.remove.R;

public final class TierSelectDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * May remain null; in that case a tier tap only dismisses the dialog.
     */
    public TierSelectionListener tierListener;

    /**
     * Read as TierSelectDialogBinding. It is created on the first getValue(), normally from
     * onCreateView, and shared afterwards by onViewCreated and SelectDialogSaleUpdater.
     */
    public final Lazy binding = kotlin.LazyKt.lazy(new FragmentLambdaFactory(this, 24));

    /**
     * Resolves TierViewModel through ViewModelProviderLambda index 1, with FragmentArgsProvider
     * kind 1 returning this fragment as the store owner.
     */
    public final Lazy viewModel = m3_2.L(LazyThreadSafetyMode.NONE,
            new ViewModelProviderLambda(this, new FragmentArgsProvider(1, this), 1)
    );

    @Override
    public final void onAttach(final Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a context implementing TierSelectionListener is stored. Otherwise tierListener
        // keeps its previous value, possibly null.
        // A listener set before the dialog is shown (showDownloadEnhanceImage) is kept.
        if (this.tierListener == null && context instanceof TierSelectionListener) {
            this.tierListener = (TierSelectionListener) context;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns the same binding instance that onViewCreated later wires up, instead of
        // inflating a new view with the given inflater.
        ConstraintLayout root = ((TierSelectDialogBinding) this.binding.getValue()).root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        TierSelectDialogBinding viewBinding = (TierSelectDialogBinding) this.binding.getValue();

        viewBinding.vStandard.setOnClickListener(new TierClickListener(this, 0));
        viewBinding.vPro.setOnClickListener(new TierClickListener(this, 1));
        String mode = getServiceMode();

        new Bundle();
        // The launch event carries an empty session_id and image_id plus the service_mode
        // argument, which may itself be empty.
        Bundle params = new Bundle();
        params.putString("session_id", "");
        params.putString("image_id", "");
        params.putAll(androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("service_mode", mode)}));

        fd.a_2.a().a.b(null, "POPUP_SELECT_TIER_LAUNCH", params, false);
        KotlinIntrinsics.launchInLifecycle(this, new ToolbarStateCollector(this, null));
    }

    public final String getServiceMode() {
        Bundle arguments = this.getArguments();
        // A missing arguments Bundle and a missing BUNDLE_SERVICE key both give an empty string,
        // so callers such as TierClickListener never see null.
        String serviceMode = (arguments != null) ? arguments.getString("BUNDLE_SERVICE") : null;
        if (serviceMode == null) {
            serviceMode = "";
        }
        return serviceMode;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Every instance builds its BottomSheetDialog with the ActionSheetStyle theme.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(this.requireContext(), R.style.ActionSheetStyle);
    }
}
