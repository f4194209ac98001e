/*
 * Dialog button action whose confirm behaviour depends on the error type it was built for. For API
 * and NETWORK errors it passes the dialog to the onConfirm function, if one was given, and leaves
 * any dismissing to that function. For SERVER_OUTAGE it finishes the host, and for any other type
 * it dismisses the dialog. The label comes from labelRes via the host's getString.
 */
package app.subscription.ui;

import android.app.Dialog;

import app.dialog.TierActionCallback;
import errors.ErrorMessage;
import kotlin.jvm.functions.Function1;
import intrinsics.KotlinIntrinsics;

public final class ErrorDialogAction implements TierActionCallback {

    public final BackgroundEditorHost activity;
    public final int labelRes;
    public final ErrorMessage errorType;
    /**
     * Optional; when null, confirming an API or NETWORK error does nothing at all.
     */
    public final Function1 onConfirm;

    public ErrorDialogAction(BackgroundEditorHost backgroundEditorHost, int i, ErrorMessage errorMessage, Function1 viewInflater) {
        this.activity = backgroundEditorHost;
        this.labelRes = i;
        this.errorType = errorMessage;
        this.onConfirm = viewInflater;
    }

    @Override // app.dialog.TierActionCallback
    public final void onConfirm(Dialog dialog) {
        ErrorMessage errorMessage = ErrorMessage.API;
        ErrorMessage errorMessage2 = this.errorType;
        if (errorMessage2 == errorMessage || errorMessage2 == ErrorMessage.NETWORK) {
            Function1 viewInflater = this.onConfirm;
            if (viewInflater != null) {
                viewInflater.invoke(dialog);
            }
        } else if (errorMessage2 == ErrorMessage.SERVER_OUTAGE) {
            this.activity.finish();
        } else if (dialog != null) {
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
