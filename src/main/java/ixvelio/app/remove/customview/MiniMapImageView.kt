package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A small whole view of the image being zoomed, with the part the editor shows outlined. The
 * viewport is given as fractions (0..1) of the image.
 */
class MiniMapImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * context.resources.displayMetrics.density
    }
    private val shade = Paint().apply { color = Color.argb(96, 0, 0, 0) }
    private val viewport = RectF(0f, 0f, 1f, 1f)
    private val box = RectF()

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setViewport(left: Float, top: Float, right: Float, bottom: Float) {
        viewport.set(left.coerceIn(0f, 1f), top.coerceIn(0f, 1f), right.coerceIn(0f, 1f), bottom.coerceIn(0f, 1f))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = drawable ?: return
        val image = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(image)
        image.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        box.set(image.left + viewport.left * image.width(), image.top + viewport.top * image.height(),
            image.left + viewport.right * image.width(), image.top + viewport.bottom * image.height())
        canvas.drawRect(image.left, image.top, image.right, box.top, shade)
        canvas.drawRect(image.left, box.bottom, image.right, image.bottom, shade)
        canvas.drawRect(image.left, box.top, box.left, box.bottom, shade)
        canvas.drawRect(box.right, box.top, image.right, box.bottom, shade)
        canvas.drawRect(box, outline)
    }
}
