/*
 * Shows the rewarded video ad for the "RV_Save_Restore" placement and saves the restoration result
 * only when the call reports it as watched. Otherwise it builds a warning toast carrying three
 * tracking events and shows it on the same activity, so nothing is saved.
 */
package app.remove.tasks

import app.ads.IronSourceAds
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import app.tools.sheet.ToolItem
import tracking.ToastTrackingEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.restore.RestorationActivity

suspend fun checkAdWatchedToast(activity: RestorationActivity) {
    val isWatched = IronSourceAds.showRewardedVideo("RV_Save_Restore")
    if (isWatched) {
        activity.viewModel.saveResult()
    } else {
        val snackData = ToolItem().apply {
            title = activity.getString(R.string.toast_not_watch_ads)
            iconRes = R.drawable.ic_warning
            action = ToastType.WARNING
            primaryAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            helpAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            longAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        }
        ToastPresenter(snackData).show(activity)
    }
}
