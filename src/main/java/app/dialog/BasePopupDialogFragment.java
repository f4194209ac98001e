/*
 * Generic confirm popup. The caller assigns its title, message, button labels and two callbacks
 * before showing it, and onViewCreated copies them into the inflated layout. The binding is
 * created lazily on the first getBinding call and shared by the lifecycle methods and
 * DialogButtonClickListener, which runs the callbacks and dismisses the dialog. Cancelling is
 * turned off, so back presses and outside touches do not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import intrinsics.KotlinIntrinsics;
import databinding.BasePopupBinding;
import app.lambdas.FragmentLambdaFactory;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import ixvelio.app.remove.R;

public final class BasePopupDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG;

    /**
     * Run by the negative button after dismiss; null means no extra action.
     */
    public Function0 onNegativeCallback;

    /**
     * Run by the positive button before dismiss; null means no extra action.
     */
    public Function0 onPositiveCallback;

    public final Lazy binding = LazyKt.lazy(new FragmentLambdaFactory(this, 15));

    /**
     * An empty string hides the title view instead of showing a blank line.
     */
    public String titleText = "";

    public String messageText = "";

    public String positiveButtonText = "";

    public String negativeButtonText = "";

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // androidx.fragment.app.p_2
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.p_2
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override // androidx.fragment.app.p_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        setCancelable(false);
        LinearLayout root = getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.p_2
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        if (this.titleText.length() > 0) {
            getBinding().titleView.setText(this.titleText);
        } else {
            // 8 is View.GONE, so the title takes no space and the message sits at the top.
            getBinding().titleView.setVisibility(8);
        }
        getBinding().messageView.setText(this.messageText);
        getBinding().positiveText.setText(this.positiveButtonText);
        getBinding().negativeText.setText(this.negativeButtonText);
        getBinding().positiveButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        getBinding().negativeButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    public final BasePopupBinding getBinding() {
        return (BasePopupBinding) this.binding.getValue();
    }
}
