package premiumplans

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import billing.PremiumPlan
import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorActionHandler
import ixvelio.app.remove.R

/**
 * The plan list of the premium screen. One plan is selected at a time; selectionCallback hears each
 * selection, with true when the user made it.
 */
class PlanAdapter(@JvmField val selectionCallback: (PremiumPlan, Boolean) -> Unit) : RecyclerView.Adapter<PlanAdapter.Holder>() {
    private var plans: List<PremiumPlan> = emptyList()

    @JvmField
    var selectedPlan: PremiumPlan? = null

    /** Shows these plans; the first with a free trial (else the first) is selected until the user picks one. */
    fun submit(list: List<PremiumPlan>) {
        plans = list
        if (selectedPlan == null || list.none { it.productId() == selectedPlan?.productId() }) {
            selectedPlan = list.firstOrNull { it.hasFreeTrial() } ?: list.firstOrNull()
            selectedPlan?.let { selectionCallback(it, false) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_plan, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = plans[position]
        val resources = holder.itemView.resources
        holder.name.text = plan.title()
        holder.price.text = if (plan.isLifetime()) plan.regularPrice() else plan.regularPrice() + "/" + plan.billingPeriodLabel()
        holder.note.text = when {
            plan.hasFreeTrial() -> resources.getString(R.string.premium_plan_trial_badge, BillingPeriodFormatter.p(plan.freeTrialPeriod(), resources))
            plan.hasIntroductoryOffer() -> plan.offerPrice() + " · " + BillingPeriodFormatter.o(resources, plan.introductoryPeriod(), plan.introductoryCycles())
            else -> ""
        }
        holder.note.visibility = if (holder.note.text.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.isSelected = plan.productId() == selectedPlan?.productId()
        // A tapped plan (DispatchingClickListener kind 7, TextColorActionHandler kind 3): selected, shown, and reported with true.
        holder.itemView.setOnClickListener(DispatchingClickListener(7, TextColorActionHandler(this, 3), plan))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPlanName)
        val price: TextView = view.findViewById(R.id.tvPlanPrice)
        val note: TextView = view.findViewById(R.id.tvPlanNote)
    }

    companion object {
        const val stable = 0
    }
}
