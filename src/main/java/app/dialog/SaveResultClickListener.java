package app.dialog;

import android.view.View;

import app.subscription.ui.BackgroundEditorHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The buttons of the saved-image popup: 0 close, 1 share (the popup stays), 2 home, 3 unlock pro,
 * 4 a new image for the same tool. Every button but share closes the popup first.
 */
public final class SaveResultClickListener implements View.OnClickListener {
    public final SaveResultDialogFragment fragment;
    public final int action;

    public SaveResultClickListener(SaveResultDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            run(fragment.onShareCallback);
            return;
        }
        // The host's actions may finish it, so the popup goes first.
        fragment.dismissAllowingStateLoss();
        switch (action) {
            case 0:
                run(fragment.onCloseCallback);
                return;
            case 2:
                run(fragment.onDoneCallback);
                return;
            case 3:
                if (fragment.getActivity() instanceof BackgroundEditorHost) {
                    ((BackgroundEditorHost) fragment.getActivity()).openPremium("popup_saved_image");
                }
                return;
            default:
                Function1 onRetry = fragment.onRetryCallback;
                if (onRetry != null) {
                    onRetry.invoke(null);
                }
        }
    }

    private static void run(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
