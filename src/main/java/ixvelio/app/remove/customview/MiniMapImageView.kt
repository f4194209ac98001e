package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.tools.sheet.HideOnLayoutChangeListener
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A magnified view of the image around the brush while a stroke goes on, so the finger does not hide
 * what is brushed. Hidden once laid out until a stroke shows it.
 */
class MiniMapImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val strokePaint = Paint().apply { colorFilter = PorterDuffColorFilter(Color.argb(128, 64, 128, 255), PorterDuff.Mode.SRC_IN) }

    init {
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
        setImageBitmap(out)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    companion object {
        /** The mini map shows a square of 2/ZOOM of the image's long side. */
        private const val ZOOM = 8
    }
}
