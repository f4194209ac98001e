/*
 * One click listener serves two controls of the restyle screen, chosen by the mode given at
 * construction: mode 0 handles save, and any other mode acts as back. The save path logs an
 * analytics event with the selected style, then either opens the save selection flow or saves at
 * once through the view model.
 */
package restyle;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;

import app.dialog.TierSelectDialog;


import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.util.PreloadJob;

import app.support.StreamBridge;

import ui.BackgroundSelection;

public final class RestyleClickListener implements View.OnClickListener {
    public final int mode;

    public final RestyleActivity activity;

    public RestyleClickListener (RestyleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int mode = this.mode;
        RestyleActivity activity = this.activity;
        switch (mode) {
            case 0: {
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                BackgroundSelection[] pairs = new BackgroundSelection[1];
                // The style id comes from the UI state snapshot at the moment of the click, so it
                // reflects whatever style was selected then.
                String styleId = ((RestyleUIState) activity.getViewModel().state.getValue()).selectedStyle;
                KotlinIntrinsics.checkNotNullParameter(styleId, "styleId");
                Bundle bundle = new Bundle();
                pairs[0] = new BackgroundSelection("style_id", styleId);
                bundle.putAll(com.bumptech.glide.e_2.v(pairs));
                AnalyticsTracker.getAnalytics().a.b(null, "EDITOR_RESTYLE_CLICK_SAVE", bundle, false);
                // The selection flow opens only when the blocking preload job returns false and
                // this view model has not saved yet. Otherwise the view model saves directly; for
                // example, once viewModel.saved is true, every later save click skips the dialog.
                if (!((Boolean) StreamBridge.runBlocking(new PreloadJob(null))) && !activity.getViewModel().saved) {
                    activity.handleSaveSelection(); // the "restyle" TierSelectDialog, tag DownloadEnhanceImageFragment
                } else {
                    activity.getViewModel().save();
                }
                return;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}
