package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.tools.sheet.HideOnLayoutChangeListener
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A mini map of the image being edited. Remove objects: a magnified view of the image around the
 * brush while a stroke goes on (show), so the finger does not hide what is brushed. Remove
 * background: a small whole view of the zoomed image with the part the editor shows outlined
 * (setViewport, as fractions 0..1 of the image). Hidden once laid out until one of them shows it.
 */
class MiniMapImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val strokePaint = Paint().apply { colorFilter = PorterDuffColorFilter(Color.argb(128, 64, 128, 255), PorterDuff.Mode.SRC_IN) }
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * context.resources.displayMetrics.density
    }
    private val shade = Paint().apply { color = Color.argb(96, 0, 0, 0) }
    private val viewport = RectF(0f, 0f, 1f, 1f)
    private val box = RectF()

    /** Whether the viewport outline is drawn (after setViewport; show turns it off). */
    private var showsViewport = false

    init {
        scaleType = ScaleType.FIT_CENTER
        addOnLayoutChangeListener(HideOnLayoutChangeListener(this, 0))
    }

    /** Shows the part of the image (with the strokes) around the point, given as fractions of its size. */
    fun show(image: Bitmap, strokes: Bitmap, fx: Float, fy: Float) {
        val radius = max(8, max(image.width, image.height) / ZOOM)
        val cx = (fx * image.width).roundToInt()
        val cy = (fy * image.height).roundToInt()
        val src = Rect(cx - radius, cy - radius, cx + radius, cy + radius)
        val out = Bitmap.createBitmap(2 * radius, 2 * radius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.DKGRAY)
        val dst = Rect(0, 0, 2 * radius, 2 * radius)
        canvas.drawBitmap(image, src, dst, null)
        val sx = strokes.width.toFloat() / image.width
        val sy = strokes.height.toFloat() / image.height
        canvas.drawBitmap(strokes, Rect((src.left * sx).toInt(), (src.top * sy).toInt(), (src.right * sx).toInt(), (src.bottom * sy).toInt()), dst, strokePaint)
        showsViewport = false
        setImageBitmap(out)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /** Outlines the part of the image the editor shows, as fractions (0..1) of the image. */
    fun setViewport(left: Float, top: Float, right: Float, bottom: Float) {
        viewport.set(left.coerceIn(0f, 1f), top.coerceIn(0f, 1f), right.coerceIn(0f, 1f), bottom.coerceIn(0f, 1f))
        showsViewport = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showsViewport) return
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

    companion object {
        /** The mini map shows a square of 2/ZOOM of the image's long side. */
        private const val ZOOM = 8
    }
}
