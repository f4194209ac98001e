/*
 * Shows a rewarded video on the save path. When showRewardedVideo returns true, it registers a
 * callback on the editor view that opens the download screen. Otherwise it shows a warning toast
 * saying the ad wasn't watched, with three tracking events attached.
 */
package app.removebg.async

import android.content.Intent
import app.ads.IronSourceAds
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import app.tools.sheet.ToolItem
import tracking.ToastTrackingEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.checkAdWatched() {
    if (IronSourceAds.showRewardedVideo("RV_Save_RemoveBG")) {
        (binding.editorView as RemoveBackgroundEditorView).addCallback {
            // The activity starts inside the callback, so DownloadActivity opens when the editor
            // view invokes it, not at the moment the ad call returns true.
            requireActivity().startActivity(Intent(requireContext(), DownloadActivity::class.java))
        }
    } else {
        ToastPresenter(ToolItem().apply {
            this.action = ToastType.WARNING
            this.title = getString(R.string.toast_not_watch_ads)
            this.iconRes = R.drawable.ic_warning
            this.primaryAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            this.helpAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            this.longAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        }).show(requireActivity())
    }
}
