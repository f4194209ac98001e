/*
 * Handles the tier chosen in the profile-photo premium popup. Choosing pro parks the pending
 * action on the activity and launches the premium screen with source "select_profile_photo_popup".
 * Choosing standard launches ProfilePhotoRewardAdCheck while the activity is started, passing it
 * the same action and the activity.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Intent;

import app.dialog.TierSelectionListener;
import intrinsics.KotlinIntrinsics;
import navigation.PremiumIntents;
import kotlin.jvm.functions.Function0;

public final class PremiumGateCallback implements TierSelectionListener {

    public final ProfilePhotoActivity activity;
    public final Function0<Object> popupCallback;

    public PremiumGateCallback(ProfilePhotoActivity activity, PhotoActionRunner popupCallback) {
        this.activity = activity;
        this.popupCallback = popupCallback;
    }

    @Override
    public final void onProSelected() {
        Function0<Object> popupCallback = this.popupCallback;
        ProfilePhotoActivity activity = this.activity;
        // The action is written to the activity before launch(), so it is already in place when
        // the premium screen's result arrives.
        activity.pendingPremiumAction = popupCallback;
        Intent intent = PremiumIntents.newIntent("select_profile_photo_popup", false, activity);
        activity.premiumLauncher.launch(intent);
    }

    @Override
    public final void onStandardSelected() {
        ProfilePhotoActivity activity = this.activity;
        KotlinIntrinsics.launchWhenStarted(activity, new ProfilePhotoRewardAdCheck(this.popupCallback, activity, null));
    }
}
