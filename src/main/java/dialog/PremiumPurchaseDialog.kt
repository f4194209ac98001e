package dialog

import androidx.fragment.app.FragmentManager
import app.dialog.TierSelectionListener
import app.helper.SharedHelpers
import navigation.PremiumIntents

/**
 * What a free user chooses before a gated result: the tier popup (SharedHelpers.showDownloadEnhanceImage),
 * watch a rewarded video (standard) or go premium (pro), under the name the profile photo screen calls.
 */
object PremiumPurchaseDialog {
    const val TAG = "DownloadEnhanceImageFragment"

    /** Shows the choice for [service] (a feature key such as "passport_maker"). */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, service: String, listener: TierSelectionListener) =
        SharedHelpers.showDownloadEnhanceImage(fragmentManager, service, listener)

    /** The standard choice runs [onStandard]; the pro choice opens the premium plans, with [service] as their source. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, service: String, onStandard: () -> Unit) =
        show(fragmentManager, service, object : TierSelectionListener {
            override fun onStandardSelected() = onStandard()

            override fun onProSelected() {
                val activity = fragmentManager.findFragmentByTag(TAG)?.activity ?: return
                activity.startActivity(PremiumIntents.newIntent(service, false, activity))
            }
        })
}
