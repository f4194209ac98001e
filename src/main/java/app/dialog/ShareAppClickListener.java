/*
 * Handles the three buttons of ShareAppDialogFragment, keyed by the action code the fragment
 * passes in, and every path logs an analytics event. Sharing opens the system chooser and runs the
 * fragment's callback. It also records in shared preferences that the user shared, then dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;
import app.helper.AppContextUtils;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class ShareAppClickListener implements View.OnClickListener {
    public final int action;
    public final ShareAppDialogFragment fragment;

    public ShareAppClickListener(ShareAppDialogFragment shareAppDialogFragment, int action) {
        this.action = action;
        this.fragment = shareAppDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        ShareAppDialogFragment shareAppDialogFragment = this.fragment;
        int flag = ShareAppDialogFragment.DEFAULT_FLAG;
        switch (action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(shareAppDialogFragment, "this$0");
                Bundle bundleV = new Bundle();
                // Close logs its event with an empty Bundle, then dismisses.
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SHARE_APP_CLICK_CLOSE", bundleV, false);
                shareAppDialogFragment.dismiss();
                break;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(shareAppDialogFragment, "this$0");
                Intent intent = new Intent();
                // ACTION_SEND with plain text; createChooser is given a null title, so the system
                // shows its default chooser heading.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareAppDialogFragment.getString(R.string.popup_sharing_message, "https://share-link.example/link"));
                intent.setType("text/plain");
                shareAppDialogFragment.startActivity(Intent.createChooser(intent, null));
                Bundle bundle = new Bundle();
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SHARE_APP_CLICK_SHARE", bundle, false);
                Function0 brushChangeCallback = shareAppDialogFragment.onShareCallback;
                if (brushChangeCallback != null) {
                    // The callback runs before the preference write and the dismiss, while the
                    // fragment is still attached.
                    brushChangeCallback.invoke();
                }
                IxveLioApplication application = IxveLioApplication.instance;
                // Marks sharing as submitted in the "snap_edit" preferences. apply writes in the
                // background, so the call returns at once.
                AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_sharing", true).apply();
                shareAppDialogFragment.dismiss();
                break;
            default:
                // Code 2, and any other value, logs the same close event as code 0 but leaves the
                // dialog open.
                KotlinIntrinsics.checkNotNullParameter(shareAppDialogFragment, "this$0");
                Bundle bundleV2 = new Bundle();
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SHARE_APP_CLICK_CLOSE", bundleV2, false);
                break;
        }
    }
}
