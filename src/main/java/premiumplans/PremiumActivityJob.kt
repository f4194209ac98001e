package premiumplans

import android.view.View
import android.widget.Toast
import app.premium.purchase.PremiumPurchaseDialogFragment
import billing.PremiumPlan
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zm.PremiumUiEvent
import kotlin.coroutines.Continuation

/**
 * The premium screen's collector for a free user (TextColorActionHandler kind 2): the plans into the
 * list, the popup on the featured plan when enable_popup asks for it, and the screen's events.
 */
class PremiumActivityJob(private val activity: PremiumPlanActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.viewModel.uiEvents.collect(::onUiEvent) }
        activity.viewModel.pages.collect(::onPlans)
    }

    private fun onPlans(plans: List<PremiumPlan>) {
        activity.planAdapter.submit(plans)
        val featured = plans.firstOrNull { it.hasFreeTrial() } ?: plans.firstOrNull()
        if (!activity.popupShown && featured != null) {
            activity.popupShown = true
            PremiumPurchaseDialogFragment(featured).show(activity.supportFragmentManager, PremiumPlanActivity.POPUP_TAG)
        }
    }

    private fun onUiEvent(event: PremiumUiEvent) {
        when (event) {
            PremiumUiEvent.ShowLoading -> activity.binding.progress.visibility = View.VISIBLE
            PremiumUiEvent.HideLoading -> activity.binding.progress.visibility = View.GONE
            PremiumUiEvent.APIError -> Toast.makeText(activity, R.string.premium_plan_load_failed, Toast.LENGTH_LONG).show()
            PremiumUiEvent.NothingToRestore -> Toast.makeText(activity, R.string.premium_plan_nothing_to_restore, Toast.LENGTH_LONG).show()
            is PremiumUiEvent.PurchaseFailed -> Toast.makeText(activity, R.string.premium_plan_purchase_failed, Toast.LENGTH_LONG).show()
            // A free user has bought here: the listed sources get their extras back.
            PremiumUiEvent.Purchased -> EditorActionFunction(activity, 7).invoke()
        }
    }
}
