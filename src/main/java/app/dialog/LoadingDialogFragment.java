/*
 * Shows a non-cancellable loading dialog with an animated icon and, when titles are passed in the
 * arguments under dialog_title, a text line. The first title is shown at once; with two or more
 * titles an AutoTextCycler is started in the view lifecycle scope. onCreate sets the loading
 * style, and onStart clears the dim flag each time the dialog starts.
 */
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
import androidx.lifecycle.LifecycleOwnerKt;
import intrinsics.KotlinIntrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import ixvelio.app.remove.R;

public final class LoadingDialogFragment extends androidx.fragment.app.DialogFragment {
    public final Lazy bindingLazy = LazyKt.lazy(new FragmentLambdaFactory(this, 19));

    public final LoadingBinding getBinding() {
        return (LoadingBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        this.setCancelable(false);
        ConstraintLayout constraintLayout = this.getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = this.getDialog();
        // Done in onStart, once the dialog exists, and repeated on each restart.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Do not dim the screen behind the loading dialog
            window.clearFlags(2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        List titles;
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            titles = bundle.getStringArrayList("dialog_title");
        } else {
            titles = null;
        }
        // A missing bundle or a missing key both become an empty list, so the code below never
        // sees null.
        if (titles == null) {
            titles = CollectionsKt.emptyList();
        }
        View contentView = this.getBinding().vContent;
        KotlinIntrinsics.checkNotNullExpressionValue(contentView, "vContent");
        // 0 is VISIBLE and 8 is GONE: with no titles the text view takes no space, with one or
        // more it shows.
        contentView.setVisibility(!titles.isEmpty() ? 0 : 8);
        TextView contentText = this.getBinding().vContent;
        String firstTitle = (String) CollectionsKt.firstOrNull(titles);
        // An empty list gives null from firstOrNull, and the text is then set to an empty string.
        contentText.setText(firstTitle == null ? "" : firstTitle);
        // Using getViewLifecycleOwner rather than the fragment ties the cycler to the view, so it
        // ends when the view is destroyed.
        if (titles.size() > 1) {
            // Cycle through the titles while the dialog is shown
            StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, 0, new AutoTextCycler(this, titles, null), 3);
        }
        this.getBinding().ivLoading.startAnimation(com.bumptech.glide.e_2.k0());
    }
}
