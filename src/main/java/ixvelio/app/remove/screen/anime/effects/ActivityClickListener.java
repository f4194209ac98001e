/*
 * Click handler for EffectSelectionActivity whose action is fixed by kind at construction: kind 0
 * goes back, while kind 1 and every other value both hide the view model's spotlight and log one
 * tutorial analytics event, differing only in the event name.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;
import intrinsics.KotlinIntrinsics;

public final class ActivityClickListener
    implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 or 1 takes the trailing button-click
     * path.
     */
    public final int kind;
    public final EffectSelectionActivity activity;

    public ActivityClickListener(EffectSelectionActivity effectSelectionActivity, int i) {
        kind = i;
        activity = effectSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
        // Hands off to the activity's back handling and logs nothing.
        case 0:
            int i = EffectSelectionActivity.stable;
            EffectSelectionActivity effectSelectionActivity = activity;
            KotlinIntrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
            effectSelectionActivity.onBackPressed();
            return;

        case 1:
            int j = EffectSelectionActivity.stable;
            EffectSelectionActivity effectSelectionActivity_1 = activity;
            KotlinIntrinsics.checkNotNullParameter(effectSelectionActivity_1, "this$0");
            // Hides the spotlight before logging, so the overlay is gone even if logging fails.
            effectSelectionActivity_1.getViewModel().hideSpotlight();
            Bundle bundle = new Bundle();
            AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle, false);
            return;
        }

        // Reached for every kind other than 0 or 1, including the value 2 that
        // ViewStubInflateListener passes for the tutorial's action button.
        int k = EffectSelectionActivity.stable;
        final EffectSelectionActivity that = activity;
        KotlinIntrinsics.checkNotNullParameter(that, "this$0");
        that.getViewModel().hideSpotlight();
        Bundle bundle = new Bundle();
        AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON", bundle, false);
    }
}
