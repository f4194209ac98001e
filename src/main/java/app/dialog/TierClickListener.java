/*
 * Click handler for TierSelectDialog's two tier rows: index 0 stands for the standard tier and any
 * other index for pro. A click builds a bundle with an empty session_id plus tier and
 * service_mode, and passes it with POPUP_SELECT_TIER_TAP to fd.a_2. It then notifies tierListener
 * when one is set and dismisses the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.bundles.BundleHelper;
import intrinsics.KotlinIntrinsics;
import kotlin.Pair;

public final class TierClickListener implements View.OnClickListener {

    public final int index;
    public final TierSelectDialog owner;

    public TierClickListener(TierSelectDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.index;
        TierSelectDialog dialog = owner;

        switch (kind) {
            case 0: {

                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");

                Pair[] params = new Pair[]{
                        new Pair("tier", "standard"),
                        new Pair("service_mode", dialog.getServiceMode())
                };

                Bundle bundle = BundleHelper.stringBundle("session_id", "");

                // putAll copies the pairs over the bundle's existing entries, replacing any key
                // that is already present.
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(params));

                fd.a_2.a().a.b(null, "POPUP_SELECT_TIER_TAP", bundle, false);

                TierSelectionListener listener = dialog.tierListener;

                // The listener runs before dismiss(), while the dialog is still shown. Without a
                // listener, the click still makes the call above and dismisses.
                if (listener != null) {
                    listener.onStandardSelected();
                }

                dialog.dismiss();
                break;
            }
            default: {

                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");

                Pair[] params = new Pair[]{
                        new Pair("tier", "pro"),
                        new Pair("service_mode", dialog.getServiceMode())
                };

                Bundle bundle = BundleHelper.stringBundle("session_id", "");

                bundle.putAll(androidx.core.os.BundleKt.bundleOf(params));

                fd.a_2.a().a.b(null, "POPUP_SELECT_TIER_TAP", bundle, false);

                TierSelectionListener listener = dialog.tierListener;

                if (listener != null) {
                    listener.onProSelected();
                }

                dialog.dismiss();
                break;
            }
        }
    }
}
