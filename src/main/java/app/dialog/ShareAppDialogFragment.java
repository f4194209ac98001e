/*
 * Share prompt that logs a launch event when it is created. It wires its close and share buttons
 * to ShareAppClickListener with codes 0 and 1. The exit button is hidden but still given code 2.
 * The caller sets onShareCallback, which the share path runs, and the binding is built lazily on
 * the first getBinding call.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import analytics.AnalyticsTracker;
import intrinsics.KotlinIntrinsics;
import databinding.ShareAppBinding;
import delegates.FragmentLambdaFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.R;

public final class ShareAppDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG;
    /** Whether the share prompt was offered in this session (home clears it when it closes). */
    public static boolean promptShown;

    public final Lazy binding = LazyKt.lazy(new FragmentLambdaFactory(this, 23));

    /**
     * Invoked by the share button before dismissal; null is allowed and is skipped.
     */
    public Function0<Unit> onShareCallback;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // androidx.fragment.app.p_2
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set before the dialog exists, so it is set in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
        Bundle bundle2 = new Bundle();
        // Logged once per onCreate, so a fragment recreated by the system logs the launch again.
        AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SHARE_APP_LAUNCH", bundle2, false);
    }

    @Override // androidx.fragment.app.p_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The rounded background replaces the default dialog frame. Unlike
            // BasePopupDialogFragment, this fragment leaves cancelability at its default.
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        ConstraintLayout root = getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.p_2
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        getBinding().closeButton.setOnClickListener(new ShareAppClickListener(this, 0));
        getBinding().shareButton.setOnClickListener(new ShareAppClickListener(this, 1));
        View btnExit = getBinding().btnExit;
        KotlinIntrinsics.checkNotNullExpressionValue(btnExit, "btnExit");
        // 8 is View.GONE, so the code-2 listener below only matters if the view is made visible
        // elsewhere.
        btnExit.setVisibility(8);
        getBinding().btnExit.setOnClickListener(new ShareAppClickListener(this, 2));
    }

    public final ShareAppBinding getBinding() {
        return (ShareAppBinding) this.binding.getValue();
    }
}
