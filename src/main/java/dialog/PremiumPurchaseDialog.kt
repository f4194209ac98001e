package dialog

import androidx.fragment.app.FragmentManager
import app.dialog.TierSelectionListener
import app.helper.SharedHelpers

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
}
