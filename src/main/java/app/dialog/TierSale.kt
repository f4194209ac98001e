package app.dialog

import billing.PremiumPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The sale the tier dialogs badge: the largest introductory discount among the premium plans, in
 * percent; 0 (no badge) while the plans load or when none has one.
 */
val TierViewModel.state: Flow<Int>
    get() = getSubscriptionRepository().plans
        .map { plans -> plans.orEmpty().maxOfOrNull { it.salePercent() } ?: 0 }
        .distinctUntilChanged()

/** How much cheaper the plan's paid introductory phase is than its regular price, in percent. */
private fun PremiumPlan.salePercent(): Int {
    val phases = offer?.pricingPhases?.pricingPhaseList.orEmpty()
    val regular = phases.lastOrNull()?.priceAmountMicros ?: return 0
    val intro = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0L }?.priceAmountMicros ?: return 0
    return if (regular > intro) ((regular - intro) * 100 / regular).toInt() else 0
}
