/*
 * Click handler for TierSheet's buttons, chosen by action code. Code 0 just dismisses. Code 1
 * records a high-tier tap and runs onDismissCallback. Any other code records a pro-tier tap and
 * hands the sheet's dialog to onSelect. Both tier taps log the same event name, told apart by the
 * tier parameter, and every code ends by dismissing the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class TierSelectClickListener implements View.OnClickListener {
    public final int action;
    public final TierSheet fragment;

    public TierSelectClickListener(TierSheet tierSheet, int action) {
        this.action = action;
        this.fragment = tierSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int action = this.action;
        String str = "";
        TierSheet tierSheet = this.fragment;
        switch (action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(tierSheet, "this$0");
                tierSheet.dismiss();
                break;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(tierSheet, "this$0");
                String str2 = (String) tierSheet.sessionId$delegate.getValue();
                new Bundle();
                Bundle bundle = new Bundle();
                // A null session id is sent as an empty string, so the session_id key is always
                // present.
                bundle.putString("session_id", str2 != null ? str2 : str);
                // bundleOf builds the tier and service_mode pairs, and putAll merges them in
                // beside session_id.
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair("tier", "high"), new Pair("service_mode", "remove_object")));
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SELECT_TIER_TAP", bundle, false);
                Function0 brushChangeCallback = tierSheet.onDismissCallback;
                if (brushChangeCallback != null) {
                    // Runs before dismiss, while the sheet is still showing.
                    brushChangeCallback.invoke();
                }
                tierSheet.dismiss();
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(tierSheet, "this$0");
                String str3 = (String) tierSheet.sessionId$delegate.getValue();
                new Bundle();
                Bundle bundle2 = new Bundle();
                bundle2.putString("session_id", str3 != null ? str3 : str);
                bundle2.putAll(androidx.core.os.BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", "remove_object")));
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_SELECT_TIER_TAP", bundle2, false);
                Dialog dialog = tierSheet.getDialog();
                // onSelect receives the live Dialog before dismiss. With no dialog or no callback,
                // only the event and the dismissal happen.
                if (dialog != null) {
                    Function1 viewInflater = tierSheet.onSelect;
                    if (viewInflater != null) {
                        viewInflater.invoke(dialog);
                    }
                }
                tierSheet.dismiss();
                break;
        }
    }
}
