/*
 * Supplies the premium popup's backdrop pager with one page per picture. Each page is an ImageView
 * made in code, and binding sets the drawable for its position.
 */
package app.premium.purchase

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.tools.sheet.BackdropPagerScroller
import ixvelio.app.remove.R

/** The popup's backdrop pages: pictures of what premium unlocks. */
class BackdropAdapter(private val fragment: PremiumPurchaseDialogFragment) : BackdropPagerScroller() {
    /**
     * The list order is the page order, and the item count follows its size.
     */
    private val pictures = listOf(R.drawable.premium_backdrop_1, R.drawable.premium_backdrop_2, R.drawable.premium_backdrop_3)

    override fun getItemCount(): Int = pictures.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // requireContext throws if the fragment is no longer attached when a page is created.
        val picture = ImageView(fragment.requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The ImageView itself serves as itemView, so the holder keeps nothing else.
        return object : RecyclerView.ViewHolder(picture) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(pictures[position])
    }
}
