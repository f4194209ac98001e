/*
 * Shows a tooltip popup for a TooltipType beside an anchor view: it inflates the type's layout and
 * measures it to place the popup above or below the anchor. It also points the popup's arrow at
 * the anchor's center. shownTooltips records each type once its popup is shown, and show does
 * nothing while the set holds any entry, so only one tooltip can appear.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import jvm.ActivityUtils
import ixvelio.app.remove.R

object TooltipPopup {

        @JvmField val shownTooltips = hashSetOf<TooltipType>()

	    @JvmStatic
	    fun show(
	        anchorView: View,
	        type: TooltipType,
	        gravity: Int,
	        onDismissCallback: (() -> Unit)?
	    ) {
	        // Any recorded type blocks every later tooltip, not only one of the same type.
	        if (shownTooltips.isNotEmpty()) return
	        val layoutRes = when (type) {
	            TooltipType.REMOVE -> R.layout.tool_tip_removal
	            TooltipType.LASSO -> R.layout.tool_tip_lasso
	            TooltipType.BRUSH -> R.layout.tool_tip_brush
	            TooltipType.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
	            TooltipType.ANIME_REFRESH -> R.layout.tooltip_refresh_anime
	        }
	        val popupWindow = PopupWindow(anchorView.context)
            popupWindow.isFocusable = false
	        val contentView = LayoutInflater.from(anchorView.context).inflate(layoutRes, null)
	        // UNSPECIFIED specs yield the layout's natural size, which the offsets below need
	        // before the popup is shown.
	        contentView.measure(
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
	        )
	        popupWindow.contentView = contentView
	        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
	        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
	        val anchorViewLocation = IntArray(2)
	        anchorView.getLocationInWindow(anchorViewLocation)
            val contentViewSize = Size(popupWindow.contentView.measuredWidth, popupWindow.contentView.measuredHeight)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val imgArrow = popupWindow.contentView.findViewById<ImageView>(R.id.imgArrow)
            val layoutParams = imgArrow.layoutParams as ConstraintLayout.LayoutParams
            // Example: an anchor at x=100 that is 40 px wide, with 28 dp as 56 px, gives a margin
            // of 100 - 56 + 20 = 64 px.
            layoutParams.marginStart = anchorViewLocation[0] - ActivityUtils.dpToPx(28, imgArrow.context) + (anchorView.width / 2)
            imgArrow.layoutParams = layoutParams
	        val xOffset = anchorViewLocation[0] - ((contentViewSize.width - anchorView.width) / 2)
            // TOP puts the popup's bottom half an anchor height above the anchor's top; any other
            // gravity puts the popup's top at the anchor's bottom edge.
            val yOffset = if (gravity == Gravity.TOP) {
                anchorViewLocation[1] - contentViewSize.height - (anchorView.height / 2)
            } else {
                anchorViewLocation[1] + anchorView.height
            }
            popupWindow.isOutsideTouchable = true
            popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, xOffset, yOffset)
            popupWindow.setOnDismissListener(PopupDismissListener(type, onDismissCallback))
            shownTooltips.add(type)
            popupWindow.contentView.findViewById<View>(R.id.btnClose).setOnClickListener { popupWindow.dismiss() }
	    }

}
