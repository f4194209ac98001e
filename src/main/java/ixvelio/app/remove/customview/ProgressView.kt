/*
 * Draws a rounded progress bar. The track is drawn across the full width first. The fill is then
 * drawn over the same rect, cut to the progress percentage of the width. Both use corners of half
 * the height, so the ends are round. Setting progress clamps it to 0..100 and redraws.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ixvelio.app.remove.R

/** A rounded horizontal bar filled to the progress (0 to 100). */
class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.progress_track) }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.progress_fill) }
    private val rect = RectF()

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, track)
        // For example, a width of 300 at progress 40 puts the fill's right edge at 120.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, radius, radius, fill)
    }
}
