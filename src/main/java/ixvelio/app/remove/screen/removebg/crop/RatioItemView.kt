package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/** Views of layout ratio_item_view. */
class RatioItemBinding(val container: View, val icon: ImageView, val label: TextView)

/** One crop ratio in the list: its shape and its name, marked when chosen. */
class RatioItemView(context: Context) : LinearLayout(context) {
    val binding: RatioItemBinding
    var ratio: Ratio = RatioPreset.FREE
    var itemSelected = false
    var clickListener: View.OnClickListener? = null

    /** The longer side of a W:H shape, in pixels. */
    val maxIconSize = (28 * resources.displayMetrics.density).toInt()

    init {
        LayoutInflater.from(context).inflate(R.layout.ratio_item_view, this, true)
        binding = RatioItemBinding(findViewById(R.id.container), findViewById<FrameLayout>(R.id.icon_frame).findViewById(R.id.icon), findViewById(R.id.label))
    }
}
