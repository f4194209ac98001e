/*
 * Click handler shared by both buttons of BasePopupDialogFragment. It picks its behaviour from the
 * action code the fragment passes in: 0 for the positive button, anything else for the negative
 * one.
 */
package app.dialog;

import android.view.View;

import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final BasePopupDialogFragment dialog;

    public DialogButtonClickListener(BasePopupDialogFragment basePopupDialogFragment, int action) {
        this.action = action;
        this.dialog = basePopupDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        BasePopupDialogFragment basePopupDialogFragment = this.dialog;
        int flag = BasePopupDialogFragment.DEFAULT_FLAG;
        switch (action) {
            // The positive path runs its callback while the dialog is still showing, then
            // dismisses.
            case 0:
                KotlinIntrinsics.checkNotNullParameter(basePopupDialogFragment, "this$0");
                Function0 brushChangeCallback = basePopupDialogFragment.onPositiveCallback;
                if (brushChangeCallback != null) {
                    brushChangeCallback.invoke();
                }
                basePopupDialogFragment.dismiss();
                return;
            // The negative path dismisses first and only then runs its callback. A null callback
            // just dismisses.
            default:
                KotlinIntrinsics.checkNotNullParameter(basePopupDialogFragment, "this$0");
                basePopupDialogFragment.dismiss();
                Function0 brushChangeCallback2 = basePopupDialogFragment.onNegativeCallback;
                if (brushChangeCallback2 != null) {
                    brushChangeCallback2.invoke();
                }
                return;
        }
    }
}
