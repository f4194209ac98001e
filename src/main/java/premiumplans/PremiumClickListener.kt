package premiumplans

import android.content.Intent
import android.net.Uri
import android.view.View
import app.prefs.PreferenceStore
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The premium screen's controls, by kind: 0 close, 1 subscribe to the selected plan, 2 terms and
 * privacy, 3 manage the subscription on Google Play, 4 restore a purchase.
 */
class PremiumClickListener(private val activity: PremiumPlanActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.binding.rvPlans.adapter.let { it as PlanAdapter }.selectedPlan?.let { activity.viewModel.subscribe(activity, it) }
            2 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.premium_terms_url))))
            3 -> PreferenceStore.readString(PreferenceStore.preferences(), "SUBSCRIPTION_MANAGEMENT_URL")?.let {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            else -> activity.viewModel.checkPurchase()
        }
    }
}
