package ixvelio.app.remove.customview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tools.sheet.CenterScrollOffset

/** A horizontal list that scrolls the item asked for to its centre. */
class ScrollCenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = CenterScrollOffset(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
