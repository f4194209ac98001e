/*
 * A coroutine body that passes the fragment's backdrop pager and its adapter to the adapter's
 * autoScroll.
 */
package app.premium.purchase

import app.tools.sheet.BackdropPagerScroller
import kotlinx.coroutines.CoroutineScope

// Runs the backdrop pager's auto-scroll with a 2000 ms interval.
internal class BackdropAutoScrollCoroutine(
    private val fragment: PremiumPurchaseDialogFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reading value creates the adapter on first use; binding must already be set, as it is
        // after onCreateView.
        val adapter: BackdropPagerScroller = fragment.backdropAdapter.value
        val pager = fragment.binding.backdropPager
        adapter.autoScroll(pager, 2000L)
    }
}
