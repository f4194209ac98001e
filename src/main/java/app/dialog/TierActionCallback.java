/*
 * Action that SheetButtonClickListener runs for an ErrorDialogFragment button, passing that
 * fragment's dialog, which may be null.
 */
package app.dialog;

import android.app.Dialog;

public interface TierActionCallback {
    void onConfirm(Dialog dialog);

    String getLabel();
}
