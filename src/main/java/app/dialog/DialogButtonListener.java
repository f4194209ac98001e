/*
 * Click handler shared by the buttons of a ChoiceDialogFragment, where the index fixed at
 * construction picks the action: 0 cancels the fragment's dialog, and any other value runs the
 * fragment's confirm callback and then dismisses the fragment.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements View.OnClickListener {
    public final int index;
    public final ChoiceDialogFragment owner;

    public DialogButtonListener(ChoiceDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.index;
        ChoiceDialogFragment fragment = this.owner;

        switch (kind) {
            case 0: {
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();

                // getDialog() can return null, and then the cancel click has no effect.
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");

                // The callback runs before dismiss(); when it is unset, the click only dismisses.
                Function0 onConfirmCallback = fragment.onConfirmCallback;

                if (onConfirmCallback != null) {
                    onConfirmCallback.invoke();
                }
                fragment.dismiss();
            }
        }
    }
}
