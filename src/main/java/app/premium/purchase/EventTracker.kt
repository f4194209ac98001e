package app.premium.purchase

import android.content.Intent
import android.net.Uri
import android.view.View
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import zm.PremiumViewModel

/**
 * The popup's controls, by index: 0 subscribe to the popup's plan, 1 close (leaving the premium
 * screen too), 2 see all plans (the screen beneath), 3 terms and privacy, 4 restore a purchase.
 */
class EventTracker(private val fragment: PremiumPurchaseDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        val viewModel = fragment.getActivityViewModel<PremiumViewModel>()
        when (index) {
            0 -> viewModel.subscribe(activity, fragment.plan)
            1 -> {
                fragment.dismissAllowingStateLoss()
                activity.finish()
            }
            2 -> fragment.dismissAllowingStateLoss()
            3 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.premium_terms_url))))
            else -> viewModel.checkPurchase()
        }
    }
}
