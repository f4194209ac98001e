/*
 * Touch handling moves, scales and rotates the view itself through its translation, scale and
 * rotation properties. One finger drags it by raw screen deltas. When a second finger lands, the
 * fingers' distance and angle are captured along with the current scale and rotation, and later
 * moves scale and turn relative to those. getTransformInfo and setTransformInfo read and write
 * those same properties.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import transform.LayerTransformListener
import transform.TransformInfo
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * An image layer the user moves with one finger and scales and rotates with two; the listener
 * hears when a gesture ends. Its transform is its offset, scale and rotation in the view.
 */
class SnapLayerImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var listener: LayerTransformListener? = null
    private var lastX = 0f
    private var lastY = 0f
    private var startDistance = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f
    /**
     * Set once any move arrives after a down; only then does lifting the finger report
     * onTransformEnd.
     */
    private var moved = false

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setListener(listener: LayerTransformListener?) {
        this.listener = listener
    }

    /** The layer's transform; deviceWidth/deviceHeight are the size the image is shown at. */
    fun getTransformInfo(): TransformInfo {
        val d = drawable
        // This is the FIT_CENTER ratio, the smaller of the two. For example, a 1000x500 image in a
        // 400x400 view fits at 0.4 and shows at 400x200. It falls back to 1 without a drawable or
        // width.
        val fit = if (d == null || d.intrinsicWidth <= 0) 1f else minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val shownWidth = if (d == null) width.toFloat() else d.intrinsicWidth * fit
        val shownHeight = if (d == null) height.toFloat() else d.intrinsicHeight * fit
        // Only scaleX is reported; the touch handling and setTransformInfo keep scaleY equal to
        // it.
        return TransformInfo(translationX, translationY, maxOf(1f, shownWidth), maxOf(1f, shownHeight), scaleX, rotation)
    }

    /** Puts the layer where the transform says (null: where it started). */
    fun setTransformInfo(transform: TransformInfo?) {
        translationX = transform?.centerX ?: 0f
        translationY = transform?.centerY ?: 0f
        scaleX = transform?.scale ?: 1f
        scaleY = transform?.scale ?: 1f
        rotation = transform?.rotation ?: 0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view's own coordinates shift with
                // its translation.
                lastX = event.rawX
                lastY = event.rawY
                moved = false
            }
            // Only the second finger captures the baseline; a third finger does not reset it.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startDistance = distance(event)
                startAngle = angle(event)
                startScale = scaleX
                startRotation = rotation
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2 && startDistance > 0f) {
                    // For example, a start scale of 1 with fingers going from 100 px to 250 px
                    // apart gives 2.5, which is then clamped to 0.2..5.
                    val scale = (startScale * distance(event) / startDistance).coerceIn(MIN_SCALE, MAX_SCALE)
                    scaleX = scale
                    scaleY = scale
                    rotation = startRotation + angle(event) - startAngle
                } else if (event.pointerCount == 1 && !lastX.isNaN()) {
                    translationX += event.rawX - lastX
                    translationY += event.rawY - lastY
                }
                lastX = event.rawX
                lastY = event.rawY
                moved = true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Zero stops pinch handling until a new second finger lands.
                startDistance = 0f
                lastX = Float.NaN
                lastY = Float.NaN
            }
            // A tap without movement reports nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (moved) listener?.onTransformEnd()
        }
        return true
    }

    private fun distance(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * Gives the angle, in degrees, of the line from pointer 0 to pointer 1; rotation follows its
     * change from startAngle.
     */
    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 5f
    }
}
