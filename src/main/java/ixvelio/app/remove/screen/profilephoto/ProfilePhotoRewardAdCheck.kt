/*
 * Gates a caller's action behind the IronSource rewarded video on the profile photo screen. The
 * placement name is fixed here and matches the activity's rewardedAdPlacement value.
 */
package ixvelio.app.remove.screen.profilephoto

import app.ads.IronSourceAds
import ixvelio.app.remove.R
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import app.tools.sheet.ToolItem
import tracking.ToastTrackingEvent

/**
 * Shows the rewarded ad and runs [onProceed] once it has been watched;
 * otherwise warns the user with a toast.
 */
internal suspend fun ProfilePhotoActivity.ProfilePhotoRewardAdCheck(onProceed : () ->Unit) {

    // Only a true result lets onProceed run. Any other outcome shows the warning toast instead.
    val watchRewardAd = IronSourceAds.showRewardedVideo("RV_Profile_Photo")
    if (watchRewardAd) {
        onProceed()
    } else {
        // The toast carries three tracking events: one for launch, one for auto dismiss and one
        // for tap close.
        val toast = ToolItem()
        toast.action = ToastType.WARNING
        toast.title = getString(R.string.toast_not_watch_ads)
        toast.iconRes = R.drawable.ic_warning
        toast.primaryAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
        toast.helpAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
        toast.longAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        ToastPresenter(toast).show(this)
    }
}
