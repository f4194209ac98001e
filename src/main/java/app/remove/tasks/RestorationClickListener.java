/*
 * Routes clicks on the restoration screen to the activity and its view model, using the action
 * number fixed at construction. Codes 0 to 7 reload, switch tabs, go back, save or share to a
 * chosen target, and any other value shares to ShareTarget.TIKTOK. The activity is kept for the
 * listener's whole life, and its view model is fetched again on each click.
 */
package app.remove.tasks;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;

import app.velrirel.AnimeResultType;
import app.velrirel.ShareTarget;
import app.remove.jobs.AccessGate;

import androidx.lifecycle.LifecycleOwnerKt;
import app.support.StreamBridge;

import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class RestorationClickListener implements View.OnClickListener {
    public final int action;
    public final RestorationActivity activity;

    public RestorationClickListener(final RestorationActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            // The default branch covers 8 and above as well as negative codes.
            default: {
                this.activity.getViewModel().share(ShareTarget.TIKTOK);
                return;
            }
            case 7: {
                this.activity.getViewModel().share(ShareTarget.INSTA);
                return;
            }
            case 6: {
                this.activity.getViewModel().share(ShareTarget.FB);
                return;
            }
            case 5: {
                this.activity.getViewModel().share(ShareTarget.ALL);
                return;
            }
            case 4: {
                final AccessGate instance = AccessGate.INSTANCE;
                // The view model saves directly only when AccessGate reports no restriction;
                // otherwise CheckAdWatchedToast is launched in the activity's lifecycle scope in
                // its place.
                if (!AccessGate.isRestricted()) {
                    this.activity.getViewModel().saveResult();
                } else {
                    StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(this.activity), null, 0, new CheckAdWatchedToast(this.activity, null), 3);
                }
                return;
            }
            case 3: {
                this.activity.onBackPressed();
                return;
            }
            case 2: {
                // The view model's tab changes first, then the matching analytics event is logged
                // with an empty bundle.
                this.activity.getViewModel().setTab(AnimeResultType.VIDEO);
                final Bundle bundle = new Bundle();
                AnalyticsTracker.getInstance().client.logEvent((String) null, "RESTORATION_SWITCH_VIDEO", bundle, false);
                return;
            }
            case 1: {
                this.activity.getViewModel().setTab(AnimeResultType.IMAGE);
                final Bundle bundle2 = new Bundle();
                AnalyticsTracker.getInstance().client.logEvent((String) null, "RESTORATION_SWITCH_IMAGE", bundle2, false);
                return;
            }
            case 0: {
                // Action 0 launches the view model's initial restoration load again.
                this.activity.getViewModel().loadInitialState();
                return;
            }
        }
    }
}
