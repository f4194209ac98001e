package h0

import app.remove.jobs.PlanConfig

/** The app's comparators, chosen by kind. Kind 13 orders the configured premium plans by their order. */
class IndexedComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        13 -> compareValues((a as PlanConfig).order, (b as PlanConfig).order)
        else -> throw IllegalArgumentException("no comparator of kind $kind")
    }
}
