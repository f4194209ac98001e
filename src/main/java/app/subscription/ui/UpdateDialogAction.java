/*
 * Button action for the update prompts, with two variants: 0 labels itself with the force-update
 * text and any other variant with the update-available text. Confirming opens url through an
 * ACTION_VIEW intent for either variant. It does not dismiss the dialog or finish the host.
 */
package app.subscription.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.dialog.TierActionCallback;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;

public final class UpdateDialogAction implements TierActionCallback {

    public final int variant;
    public final BackgroundEditorHost context;
    public final String url;

    public UpdateDialogAction(BackgroundEditorHost backgroundEditorHost, String str, int i) {
        this.variant = i;
        this.context = backgroundEditorHost;
        this.url = str;
    }

    @Override // app.dialog.TierActionCallback
    public final String getLabel() {
        switch (this.variant) {
            case 0:
                String string = this.context.getString(R.string.popup_force_update_btn_update);
                KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                String string2 = this.context.getString(R.string.popup_update_available_btn_update);
                KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
        }
    }

    @Override // app.dialog.TierActionCallback
    public final void onConfirm(Dialog dialog) {
        switch (this.variant) {
            case 0:
                // The url is parsed as is; if no installed activity handles the resulting intent,
                // startActivity throws ActivityNotFoundException.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
            default:
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
        }
    }
}
