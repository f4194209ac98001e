package app.tools.sheet

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

/** The pages of a pager that turns by itself. */
abstract class BackdropPagerScroller : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Turns the pager to the next page every intervalMs, back to the first after the last, while the caller's scope lives. */
    suspend fun autoScroll(pager: ViewPager2, intervalMs: Long) {
        while (true) {
            delay(intervalMs)
            if (itemCount > 1) pager.setCurrentItem((pager.currentItem + 1) % itemCount, true)
        }
    }
}
