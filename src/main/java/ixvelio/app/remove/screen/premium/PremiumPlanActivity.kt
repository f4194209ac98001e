package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.subscription.ui.ViewModelInitializer
import billing.PremiumPlan
import databinding.PremiumPlanBinding
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorActionHandler
import premiumplans.PlanAdapter
import premiumplans.PremiumClickListener
import v5.LiveDataObserverWrapper
import zm.PremiumViewModel

/**
 * The premium plans: the plans from the billing service with their prices and offers, one selected
 * to subscribe to, restore, and, for a user who owns premium, the plan owned. With enable_popup the
 * purchase popup opens over it with the featured plan.
 */
class PremiumPlanActivity : AppCompatActivity() {
    lateinit var binding: PremiumPlanBinding
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 9))
    val viewModel: PremiumViewModel get() = viewModelLazy.value as PremiumViewModel
    @Suppress("UNCHECKED_CAST")
    val planAdapter = PlanAdapter(app.lambda.SwitchLambda(this, 17) as (PremiumPlan, Boolean) -> Unit)
    /** Whether the popup is shown already or not asked for (premiumplans.PremiumActivityJob shows it once). */
    var popupShown = false

    companion object {
        const val POPUP_TAG = "premium_purchase_popup"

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
        viewModel.state.observe(this, LiveDataObserverWrapper(2, TextColorActionHandler(this, 2)))
        AnalyticsTracker.getInstance().client.logEvent(null, "PREMIUM_PLAN_LAUNCH",
            Bundle().apply { putString("source", intent.getStringExtra("source")) }, false)
    }
}
