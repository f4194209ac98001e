package app.remove.jobs

import billing.PremiumPlan

/** Orders items by where their key stands in a list. Kind 2: premium plans by product ID. */
class ListOrderComparator(private val order: List<String>, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> compareValues(order.indexOf((a as PremiumPlan).productId()), order.indexOf((b as PremiumPlan).productId()))
        else -> throw IllegalArgumentException("no comparator of kind $kind")
    }
}
