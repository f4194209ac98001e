package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.bindings.LoadingBinding;
import app.lambdas.FragmentLambdaFactory;
import app.support.StreamBridge;
import ixvelio.app.remove.R;

public final class LoadingDialogFragment extends androidx.fragment.app.p_2 {
    public static final int DEFAULT_INDEX = 0;
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 19));

    public final LoadingBinding getBinding() {
        return (LoadingBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        this.g0(R.style.LoadingDialogStyle);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oh.d_2.n(inflater, "inflater");
        this.f0(false);
        ConstraintLayout constraintLayout = this.getBinding().root;
        oh.d_2.m(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void N() {
        Window window;
        super.N();
        Dialog dialog = this.Z0;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Do not dim the screen behind the loading dialog
            window.clearFlags(2);
        }
    }

    @Override
    public final void P(View view) {
        List titles;
        oh.d_2.n(view, "view");
        Bundle bundle = this.h;
        if (bundle != null) {
            titles = bundle.getStringArrayList("dialog_title");
        } else {
            titles = null;
        }
        // A missing bundle or a missing dialog_title key falls back to vi.t_2.c, so titles is
        // never null below.
        if (titles == null) {
            titles = vi.t_2.c;
        }
        View contentView = this.getBinding().vContent;
        oh.d_2.m(contentView, "vContent");
        // 0 is VISIBLE and 8 is GONE, so the text view is hidden when there are no titles.
        contentView.setVisibility(!titles.isEmpty() ? 0 : 8);
        TextView contentText = this.getBinding().vContent;
        String firstTitle = (String) vi.r_2.h1(titles);
        // A null first entry is shown as empty text instead of being passed on as null.
        contentText.setText(firstTitle == null ? "" : firstTitle);
        // With exactly one title the text stays fixed. Cycling starts only at two or more.
        if (titles.size() > 1) {
            // Cycle through the titles while the dialog is shown
            StreamBridge.produceIn(m3.g_2.q(this.t()), null, 0, new AutoTextCycler(this, titles, null), 3);
        }
        // The loading animation starts however many titles there are, including none.
        this.getBinding().ivLoading.startAnimation(com.bumptech.glide.e_2.k0());
    }
}
