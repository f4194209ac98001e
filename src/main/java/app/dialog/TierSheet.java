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
import app.util.KotlinIntrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import ixvelio.app.remove.R;

/**
 * Download quality sheet offering high and best options. It logs POPUP_SELECT_TIER_CLOSE with its
 * session id when dismissed.
 */
public final class TierSheet extends cc.f_2 {
    public static final int DEFAULT_TAG_ID;
    public Function0 onDismissCallback;
    public hj.c_2 onSelect;
    public final ui.k_2 sessionId$delegate;
    public final ui.k_2 binding$delegate;
    public final Lazy viewModel$delegate;

    static {
        DEFAULT_TAG_ID = 0;
    }

    public TierSheet() {
        super();
        // Kind 1 yields the session id string and kind 0 the inflated binding.
        this.sessionId$delegate = new ui.k_2(new SelectionDialogLambda(this, 1));
        this.binding$delegate = new ui.k_2(new SelectionDialogLambda(this, 0));
        // FragmentArgsProvider kind 0 returns this fragment, so the view model comes from this
        // fragment's own store.
        this.viewModel$delegate = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, new FragmentArgsProvider(0, this), 0));
    }

    /**
     * Resolved through binding$delegate, whose factory throws NullPointerException naming the view
     * id when a required child view is missing.
     */
    public final DownloadImageSelectionDialogBinding getBinding() {
        return (DownloadImageSelectionDialogBinding) this.binding$delegate.getValue();
    }

    @Override
    public final View E(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final ConstraintLayout root = this.getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void P(final View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        // The close, high and best quality buttons get SheetClickListener indices 0, 1 and 2.
        this.getBinding().ibClose.setOnClickListener(new SheetClickListener(this, 0));
        this.getBinding().vHighQuality.setOnClickListener(new SheetClickListener(this, 1));
        this.getBinding().vBestQuality.setOnClickListener(new SheetClickListener(this, 2));
        KotlinIntrinsics.launchInLifecycle(this, new SheetStateCollector(this, null));
    }

    @Override
    public final Dialog d0(final Bundle bundle) {
        return new cc.e_2(this.U(), R.style.ActionSheetStyle);
    }

    /**
     * Logs POPUP_SELECT_TIER_CLOSE before calling super. The session id is an empty string when
     * ARG_SESSION_ID is missing, so the non-null check cannot fail.
     */
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "dialog");
        final String sessionId = (String) this.sessionId$delegate.getValue();
        KotlinIntrinsics.checkNotNullParameter(sessionId, "sessionId");
        new Bundle();
        final Bundle params = new Bundle();
        params.putString("session_id", sessionId);
        fd.a_2.a().a.b(null, "POPUP_SELECT_TIER_CLOSE", params, false);
        super.onDismiss(dialogInterface);
    }
}
