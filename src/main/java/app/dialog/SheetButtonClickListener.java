/*
 * Click handler for the two buttons of an ErrorDialogFragment: index 0 hands the fragment's
 * current dialog to primaryCallback, and any other index hands it to secondaryCallback. Neither
 * branch dismisses anything, so closing is up to the callback. An unset callback leaves the click
 * without effect.
 */
package app.dialog;

import android.view.View;

import intrinsics.KotlinIntrinsics;

public final class SheetButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ErrorDialogFragment owner;

    public SheetButtonClickListener(ErrorDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.index;
        ErrorDialogFragment fragment = this.owner;

        switch (kind) {
            case 0: {
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");

                TierActionCallback callback = fragment.primaryCallback;

                if (callback != null) {
                    // getDialog() may be null here and is passed on unchanged.
                    callback.onConfirm(fragment.getDialog());
                }
                break;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                TierActionCallback callback = fragment.secondaryCallback;

                if (callback != null) {
                    callback.onConfirm(fragment.getDialog());
                }
            }
        }
    }
}
