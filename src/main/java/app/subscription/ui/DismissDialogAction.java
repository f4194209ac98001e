/*
 * Dialog button action that only dismisses the dialog it is given, ignoring a null dialog. It
 * labels itself by resolving labelRes through the host's getString each time getLabel is called.
 */
package app.subscription.ui;

import android.app.Dialog;

import app.dialog.TierActionCallback;
import intrinsics.KotlinIntrinsics;

public final class DismissDialogAction implements TierActionCallback {

    public final BackgroundEditorHost activity;
    /**
     * String resource id for the button label, passed to getString in getLabel.
     */
    public final int labelRes;

    public DismissDialogAction(BackgroundEditorHost backgroundEditorHost, int i) {
        this.activity = backgroundEditorHost;
        this.labelRes = i;
    }

    @Override // app.dialog.TierActionCallback
    public final void onConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // app.dialog.TierActionCallback
    public final String getLabel() {
        String string = this.activity.getString(this.labelRes);
        KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
