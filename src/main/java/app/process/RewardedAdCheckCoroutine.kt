/*
 * After a half-second pause, shows a rewarded video; if it was not watched, a centered dialog
 * offers the activity's pro or standard choice.
 */
package app.process

import android.view.Gravity
import app.ads.IronSourceAds
import app.dialog.ErrorDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class RewardedAdCheckCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun run() {
        // Because delay is cancellable, cancelling the coroutine in this window skips the ad
        // entirely.
        kotlinx.coroutines.delay(500)
        val watched = IronSourceAds.showRewardedVideo("RV_Generate_Enhance")
        if (!watched) {
            val msg = activity.getString(R.string.popup_error_must_watch_ad)
            val dialog = ErrorDialogFragment()
            dialog.uriOrPath = ""
            dialog.message = msg
            dialog.uriOrPath = ""
            // The primary button leads to the pro choice; the secondary one leads to the standard
            // choice.
            dialog.buttonPrimaryAction = {
                activity.onProSelected()
            }
            dialog.buttonSecondaryAction = {
                activity.onStandardSelected()
            }
            // Back presses and taps outside do not dismiss the dialog.
            dialog.isCancelable = false
            dialog.backgroundResId = R.drawable.img_complete_view_rewarded_ad
            dialog.gravity = Gravity.CENTER
            dialog.onDismiss = null
            dialog.show(activity.supportFragmentManager, null)
        }
    }
}
