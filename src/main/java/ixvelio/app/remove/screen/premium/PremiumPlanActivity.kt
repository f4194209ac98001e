package ixvelio.app.remove.screen.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.premium.purchase.PremiumPurchaseDialogFragment
import billing.PremiumPlan
import databinding.PremiumPlanBinding
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import premiumplans.PlanAdapter
import premiumplans.PremiumClickListener
import premiumplans.PurchaseState
import premiumplans.PurchaseStatus
import zm.PremiumUiEvent
import zm.PremiumViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The premium plans: the plans from the billing service with their prices and offers, one selected
 * to subscribe to, restore, and, for a user who owns premium, the plan owned. With enable_popup the
 * purchase popup opens over it with the featured plan.
 */
class PremiumPlanActivity : AppCompatActivity() {
    lateinit var binding: PremiumPlanBinding
    val viewModel: PremiumViewModel by viewModel()
    @Suppress("UNCHECKED_CAST")
    private val planAdapter = PlanAdapter(app.lambda.SwitchLambda(this, 17) as (PremiumPlan, Boolean) -> Unit)
    private var popupShown = false
    private var wasFree = false

    companion object {
        const val STABLE = 0
        const val POPUP_TAG = "premium_purchase_popup"

        /** Sources whose screens wait for the result of a purchase made here (they get their extras back). */
        private val RESULT_SOURCES = listOf(
            "select_tier_popup", "select_enhance_download_popup", "select_enhance_quality",
            "image_enhance_more_face_detected", "select_editor_popup", "home_service_use_case_pro_icon",
        )

        @JvmStatic
        fun createIntent(source: String, enablePopup: Boolean, context: Context): Intent =
            Intent(context, PremiumPlanActivity::class.java)
                .putExtra("source", source)
                .putExtra("enable_popup", enablePopup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        popupShown = savedInstanceState != null || !intent.getBooleanExtra("enable_popup", false)
        binding.rvPlans.adapter = planAdapter
        binding.ibClose.setOnClickListener(PremiumClickListener(this, 0))
        binding.btnSubscribe.setOnClickListener(PremiumClickListener(this, 1))
        binding.tvTermAndPolicy.setOnClickListener(PremiumClickListener(this, 2))
        lifecycleScope.launch { viewModel.uiEvents.collect(::onUiEvent) }
        lifecycleScope.launch { viewModel.pages.collect(::onPlans) }
        viewModel.state.observe(this, ::onPurchaseStateChanged)
        AnalyticsTracker.getInstance().client.logEvent(null, "PREMIUM_PLAN_LAUNCH",
            Bundle().apply { putString("source", intent.getStringExtra("source")) }, false)
    }

    private fun onPlans(plans: List<PremiumPlan>) {
        planAdapter.submit(plans)
        val featured = plans.firstOrNull { it.hasFreeTrial() } ?: plans.firstOrNull()
        if (!popupShown && featured != null) {
            popupShown = true
            PremiumPurchaseDialogFragment(featured).show(supportFragmentManager, POPUP_TAG)
        }
    }

    private fun onUiEvent(event: PremiumUiEvent) {
        when (event) {
            PremiumUiEvent.ShowLoading -> binding.progress.visibility = View.VISIBLE
            PremiumUiEvent.HideLoading -> binding.progress.visibility = View.GONE
            PremiumUiEvent.APIError -> Toast.makeText(this, R.string.premium_plan_load_failed, Toast.LENGTH_LONG).show()
            PremiumUiEvent.NothingToRestore -> Toast.makeText(this, R.string.premium_plan_nothing_to_restore, Toast.LENGTH_LONG).show()
            is PremiumUiEvent.PurchaseFailed -> Toast.makeText(this, R.string.premium_plan_purchase_failed, Toast.LENGTH_LONG).show()
        }
    }

    private fun onPurchaseStateChanged(state: PurchaseState) {
        if (state.status == PurchaseStatus.NOT_PURCHASED) {
            wasFree = true
            viewModel.loadPlans()
            binding.tvSubscriptionAction.setText(R.string.premium_plan_restore_purchase)
            binding.tvSubscriptionAction.setOnClickListener(PremiumClickListener(this, 4))
            return
        }
        binding.groupPlan.visibility = View.GONE
        binding.tvPurchaseGuideline.visibility = View.GONE
        binding.btnSubscribe.visibility = View.GONE
        binding.groupPurchased.visibility = View.VISIBLE
        binding.tvCurrentPlan.text = if (state.isLifetime) {
            getString(R.string.premium_plan_lifetime_title)
        } else {
            getString(R.string.premium_plan_current_subscription, state.planTitle)
        }
        val expiredAt = getSharedPreferences("snap_edit", MODE_PRIVATE).getLong("SUBSCRIPTION_EXPIRED_AT", 0L)
        binding.tvNextBillingDate.text = if (state.isLifetime) "" else getString(R.string.premium_plan_next_billing_date,
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(expiredAt)))
        binding.tvSubscriptionAction.setText(R.string.premium_plan_manage_subscription)
        binding.tvSubscriptionAction.setOnClickListener(PremiumClickListener(this, 3))
        binding.tvSubscriptionAction.visibility = if (state.isLifetime) View.GONE else View.VISIBLE
        binding.tvDivider.visibility = binding.tvSubscriptionAction.visibility
        // A purchase made here goes back to the screen that sent the user, with its extras.
        if (wasFree && intent.getStringExtra("source") in RESULT_SOURCES) {
            setResult(Activity.RESULT_OK, Intent().putExtras(intent).setData(intent.data))
            finish()
        }
    }
}
