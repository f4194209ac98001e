/*
 * Tries to show a rewarded video ad for saving from the editor. If the call reports that the ad
 * was shown, onWatchAd runs. Otherwise a warning toast with the not-watched-ads text appears,
 * tagged with tracking events for launch, auto dismiss and close tap.
 */
package app.editor

import app.ads.IronSourceAds
import app.tools.sheet.ToolItem as ToastConfig
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import tracking.ToastTrackingEvent

class RewardAdToastTask(
    private val onWatchAd: () -> Unit,
    private val activity: EditorActivity,
) {
    suspend operator fun invoke() {
        // Only a true result runs the callback.
        if (IronSourceAds.showRewardedVideo("RV_Save_Editor")) {
            onWatchAd()
        } else {
            ToastPresenter(ToastConfig().apply {
                action = ToastType.WARNING
                title = activity.getString(R.string.toast_not_watch_ads)
                iconRes = R.drawable.ic_warning
                primaryAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                helpAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                longAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
            }).show(activity)
        }
    }
}
