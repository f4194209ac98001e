package f4

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Shows the backdrop pages as a carousel: the current page pageWidth wide in the middle, its
 * neighbours offsetPx from the middle and shrunk to 76%, so their edges show on either side.
 */
class BackdropPageTransformer(private val offsetPx: Int, private val pageWidth: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (page.width == 0) return
        val scale = pageWidth.toFloat() / page.width * (1f - 0.24f * min(1f, abs(position)))
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -position * (page.width - offsetPx)
        page.translationZ = -abs(position)
    }
}
