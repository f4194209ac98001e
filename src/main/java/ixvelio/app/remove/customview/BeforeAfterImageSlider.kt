/*
 * Stacks three children: the before image, the after image clipped to the part right of the
 * divider, and the divider itself. Every change to position, and every layout, goes through
 * layoutDivider, so the clip and the divider follow both the drag and the view's size. Touches are
 * told apart by the system touch slop: a move past it starts a drag that sets position from the
 * finger's x. A gesture that never passes it ends in performClick. Both images are decoded
 * downsampled by decode.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import enhance.ShowModelsTutorial
import ixvelio.app.remove.R
import slider.ModelSelectionListener
import kotlin.math.abs

/**
 * A before/after comparison: the after image is drawn over the before image right of a divider that
 * the user drags. A tap (no drag) asks the listener for the choice of model results.
 */
class BeforeAfterImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val beforeView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val afterView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val dividerView = View(context).apply { setBackgroundResource(R.color.white) }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: ModelSelectionListener? = null
    private var downX = 0f
    private var dragging = false

    /** Where the divider is, as a fraction of the width (0 shows only the after image). */
    var position = 0.5f
        set(value) {
            // Dragging past an edge clamps the value. For example, x/width = 1.2 becomes 1, which
            // clips the after image to zero width and shows only the before image.
            field = value.coerceIn(0f, 1f)
            layoutDivider()
        }

    /** The image files shown on each side. */
    var beforeImagePath: String? = null
        private set
    var afterImagePath: String? = null
        private set

    init {
        // Children added later draw on top, so this order puts the after image over the before
        // image and the divider over both.
        addView(beforeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(afterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(dividerView, LayoutParams(resources.getDimensionPixelSize(R.dimen.enhance_slider_divider), LayoutParams.MATCH_PARENT))
        isClickable = true
    }

    fun setListener(listener: ModelSelectionListener?) {
        this.listener = listener
    }

    fun setBeforeImage(path: String) {
        beforeImagePath = path
        beforeView.setImageBitmap(decode(path))
    }

    /** Shows the after image; animate fades it in. */
    @JvmOverloads
    fun setAfterImage(path: String, animate: Boolean = false) {
        afterImagePath = path
        afterView.setImageBitmap(decode(path))
        if (animate) {
            afterView.alpha = 0f
            afterView.animate().alpha(1f).setDuration(250L).start()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after super.onLayout so that the divider already has its measured width and
        // the clip uses the new size.
        layoutDivider()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
                // Stops a scrolling parent from taking the horizontal drag away from this view.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a drag starts, it lasts for the rest of the gesture, even if the finger
                // comes back near downX. The width check avoids dividing by zero before layout.
                if (dragging || abs(event.x - downX) > touchSlop) {
                    dragging = true
                    if (width > 0) position = event.x / width
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        listener?.handleEvent(ShowModelsTutorial)
        return true
    }

    private fun layoutDivider() {
        val x = (width * position).toInt()
        // For example, with width 1000 and position 0.3, x is 300, so the after image shows from
        // 300 to 1000.
        afterView.clipBounds = Rect(x, 0, width, height)
        // Centres the divider on x. For example, a 4-pixel divider at x 300 gets a translation of
        // 298.
        dividerView.translationX = x - dividerView.width / 2f
    }

    /** Decoded at most about twice the view's larger side (or 2048 pixels before layout). */
    private fun decode(path: String): Bitmap? {
        // Reads only the image size here; no pixels are decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val limit = (maxOf(width, height) * 2).takeIf { it > 0 } ?: 2048
        var sample = 1
        // Halves the sample while the result would stay at or above the limit. For example, a
        // 6000-pixel image in a 1000-pixel view has a limit of 2000, so it is decoded at sample 2,
        // which gives 3000 pixels.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= limit) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
