/*
 * Shows one PremiumPlan as a full-screen premium purchase popup. onCreateView inflates and binds
 * the layout, onStart makes the dialog window full screen and transparent, and onViewCreated logs
 * a show event, sets up and auto-scrolls the backdrop pager, fills the price and period texts from
 * the plan, wires the click listeners and observes the view model's state. binding is lateinit and
 * set only in onCreateView, so every later step depends on that call having run. The view model
 * comes from the activity, so its state is shared with the activity rather than owned by this
 * popup.
 */
package app.premium.purchase

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.delay.DimensionUtils
import f4.BackdropPageTransformer
import analytics.AnalyticsTracker
import java.util.Locale
import premiumplans.BillingPeriodFormatter
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorActionHandler
import v5.LiveDataObserverWrapper
import billing.PremiumPlan
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import xl.PremiumPurchaseBinding
import zm.PremiumViewModel

class PremiumPurchaseDialogFragment(val plan: PremiumPlan) : DialogFragment() {

    /**
     * Reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumPurchaseBinding

    private val viewModel by activityViewModel<PremiumViewModel>()
    /**
     * One adapter per fragment instance, shared by the pager and BackdropAutoScrollCoroutine.
     */
    val backdropAdapter = lazy { BackdropAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_fragment_premium_purchase, container, false)

        binding = PremiumPurchaseBinding.bind(root)

        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        val dialog = getDialog() ?: return

        val window = dialog.getWindow()!!;
        // MATCH_PARENT in both directions plus a transparent background lets the layout fill the
        // whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // full-screen dialog drawn behind a transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs on every view creation, so a recreated view logs the event again.
        AnalyticsTracker.getInstance().client.logEvent(null, "PREMIUM_PLAN_POPUP_SHOW", Bundle(), false)

        // set up the backdrop pager
        binding.backdropPager.apply {
            // Keeps one neighbouring page on each side attached, so the transformer can draw
            // adjacent pages.
            offscreenPageLimit = 1
            adapter = backdropAdapter.value
            val margin = DimensionUtils.dpToPx(12.0F)
            // Example, if the margin is 36 px on a 1080 px screen: (1080 − 72) / 1.76 = 572.7,
            // giving 572; the offset is then 434 + 36 = 470.
            val pageWidth = ((this@PremiumPurchaseDialogFragment.resources.displayMetrics.widthPixels - margin * 2) / 1.76).toInt()
            val offsetPx = (pageWidth * 0.76).toInt() + margin

            setPageTransformer(BackdropPageTransformer(offsetPx, pageWidth))
        }

        // auto-scroll the backdrop pager
        lifecycleScope.launch(block = BackdropAutoScrollCoroutine(this))

        // Branch order matters: a plan with a free trial always gets the trial text, even when it
        // is also a subscription. A lifetime subscription skips the second branch and falls to the
        // lifetime text.
        binding.tvPurchaseGuideline.text = if (plan.hasFreeTrial()) {
            getString(
                R.string.premium_plan_prompt_free_trial,
                BillingPeriodFormatter.p(plan.freeTrialPeriod(), resources),
                (plan.regularPrice() + " " + plan.billingPeriodLabel().replaceFirstChar { it.lowercase(Locale.getDefault()) })
            )
        } else if (plan.isSubscription() && !plan.isLifetime()) {
            val unitPeriod = plan.billingPeriod()
            val periodDuration = BillingPeriodFormatter.p(unitPeriod, resources)
            val priceForPeriod = "${plan.regularPrice()}" + "/" + periodDuration
            // With more than one introductory cycle, the text includes the cycle count and uses
            // the pay-as-you-go string. With 0 or 1 cycles, it uses the single period and the
            // pay-upfront string.
            val biller = if (plan.introductoryCycles() > 1) {
                BillingPeriodFormatter.o(resources, plan.introductoryPeriod(), plan.introductoryCycles())
            } else {
                val unitDuration = plan.introductoryPeriod()
                BillingPeriodFormatter.p(unitDuration, resources)

            }

            val resId = if (plan.introductoryCycles() > 1) {
                R.string.premium_plan_prompt_pay_as_you_go
            } else {
                R.string.premium_plan_prompt_pay_upfront
            }

            // Placeholders in order: offer price, introductory period text, then regular price per
            // billing period.
            getString(
                resId,
                plan.offerPrice(),
                biller,
                priceForPeriod
            )
        } else if (plan.isLifetime()) {
            getString(R.string.premium_plan_prompt_lifetime, plan.offerPrice())
        } else {
            getString(R.string.premium_plan_prompt_cancel_anytime)
        }
        binding.freeTrialTitle.apply {
            // The title text is set even when it is hidden, with an empty string as the third
            // placeholder.
            visibility = if (plan.hasFreeTrial()) View.VISIBLE else View.GONE
            text = getString(
                R.string.premium_plan_prompt_free_trial,
                BillingPeriodFormatter.p(plan.freeTrialPeriod(), resources),
                ""
            )
        }
        binding.tvDiscountPrice.text = plan.offerPrice()
        binding.tvSubscriptionName.text = "/" + plan.billingPeriodLabel()

        binding.btnSubscribe.text = if (plan.hasFreeTrial()) {
            getString(
                R.string.popup_premium_plan_subscribe_button,
                BillingPeriodFormatter.p(plan.freeTrialPeriod(), resources)
            )
        } else {
            getString(R.string.premium_plan_subscribe_button)
        }

        // The same listener class handles all five views, told apart by its index, 0 to 4.
        binding.btnSubscribe.setOnClickListener(EventTracker(this, 0))
        binding.ibClose.setOnClickListener(EventTracker(this, 1))
        binding.tvSeeAllPlans.setOnClickListener(EventTracker(this, 2))
        binding.tvTermAndPolicy.setOnClickListener(EventTracker(this, 3))
        binding.tvSubscriptionAction.setOnClickListener(EventTracker(this, 4))

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        viewModel.state.observe(viewLifecycleOwner, LiveDataObserverWrapper(2, TextColorActionHandler(this, 4)))

    }

    /** Closes the popup once premium is bought (TextColorActionHandler case 4). */
    fun close() = dismissAllowingStateLoss()

    override fun getTheme(): Int {
        return R.style.Theme_IxveLio_TransparentStatusBar
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Supplies a custom dialog built with this fragment instead of the default one.
        return PremiumPurchaseDialog(this, requireContext())
    }
}
