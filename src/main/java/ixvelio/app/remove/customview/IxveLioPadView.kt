package ixvelio.app.remove.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.lambda.SwitchLambda
import app.tools.sheet.BrushChangeInvoker
import helper.base64ToBitmap
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The image pad of the remove-objects editor: shows the image (or the original while compare is
 * held), tints the chosen objects, and takes the brush: strokes (or eraser strokes) over what to
 * remove, kept as a mask. Without the brush a tap on an object toggles it (toggleMaskSelect).
 * onBrushChange is called when a stroke ends.
 */
class IxveLioPadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    val imgOriginal = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER; visibility = View.GONE }
    private val overlay = Overlay(context)

    /** The pad's original image as the compare listener reaches it (ViewTouchListener type 2). */
    @JvmField val binding = databinding.EditorItemViewBinding(this, imgOriginal)

    var miniMap: MiniMapImageView? = null
    var onBrushChange: (() -> Unit)? = null
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    var brushEnabled = false
    var isEraser = false

    /** The brush diameter in dp. */
    var brushSize = DEFAULT_BRUSH_SIZE
        set(value) {
            field = value
            overlay.invalidate()
        }

    /** Shows the brush's size as a circle in the middle (while its slider is dragged). */
    var showBrushPreview = false
        set(value) {
            field = value
            overlay.invalidate()
        }

    private var bitmap: Bitmap? = null
    private var strokes: Bitmap? = null
    private var strokeCanvas: Canvas? = null
    private var hasStrokes = false
    private var objects: List<DetectObjectModel> = emptyList()
    private var selected: Set<String> = emptySet()
    private val masks = HashMap<String, Bitmap?>()
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private val strokeEnd = BrushChangeInvoker(this, 0)
    private val strokeMove = BrushChangeInvoker(this, 1)
    private val maskTap = SwitchLambda(this, 13)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imgOriginal, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Sees each touch before onTouchEvent and leaves it to it (handleTouch).
        setOnTouchListener(app.tools.sheet.ViewTouchListener(this, 0))
    }

    fun getImage(): Bitmap? = bitmap

    /** Shows the image; strokes stay while its size stays (undo, redo and erase keep the size). */
    fun setImage(image: Bitmap) {
        if (bitmap?.width != image.width || bitmap?.height != image.height) {
            val scale = min(1f, STROKE_MAX.toFloat() / max(image.width, image.height))
            strokes = Bitmap.createBitmap(max(1, (image.width * scale).roundToInt()), max(1, (image.height * scale).roundToInt()), Bitmap.Config.ARGB_8888)
            strokeCanvas = Canvas(strokes!!)
            hasStrokes = false
        }
        bitmap = image
        imageView.setImageBitmap(image)
        overlay.invalidate()
    }

    fun setOriginal(image: Bitmap) = imgOriginal.setImageBitmap(image)

    /** Compare: the original covers the image while shown. */
    fun showOriginal(show: Boolean) {
        imgOriginal.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The detected objects; the chosen ones are tinted. */
    fun showObjects(objects: List<DetectObjectModel>, selected: Set<String>) {
        this.objects = objects
        this.selected = selected
        overlay.invalidate()
    }

    /** The brushed mask (white where brushed), or null when nothing is brushed. */
    fun brushMask(): Bitmap? = if (hasStrokes) strokes?.copy(Bitmap.Config.ARGB_8888, false) else null

    fun clearStrokes() {
        strokes?.eraseColor(Color.TRANSPARENT)
        hasStrokes = false
        overlay.invalidate()
    }

    /** Where the image is drawn in the pad (fit centre). */
    private fun imageRect(): RectF {
        val image = bitmap ?: return RectF()
        val scale = min(width.toFloat() / image.width, height.toFloat() / image.height)
        val w = image.width * scale
        val h = image.height * scale
        return RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = bitmap ?: return false
        val rect = imageRect()
        if (rect.isEmpty) return false
        val x = (event.x - rect.left) / rect.width()
        val y = (event.y - rect.top) / rect.height()
        if (!brushEnabled) {
            if (event.actionMasked == MotionEvent.ACTION_UP && max(kotlin.math.abs(event.x - downX), kotlin.math.abs(event.y - downY)) < TAP_SLOP) {
                objectAt(x * image.width, y * image.height)?.let { id -> maskTap.invoke(id, id !in selected) }
            }
            return true
        }
        val layer = strokes ?: return false
        val sx = x * layer.width
        val sy = y * layer.height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = sx
                lastY = sy
                drawStroke(sx, sy, rect)
                strokeMove.invoke()
            }
            MotionEvent.ACTION_MOVE -> {
                drawStroke(sx, sy, rect)
                strokeMove.invoke()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                miniMap?.hide()
                strokeEnd.invoke()
            }
        }
        return true
    }

    private fun drawStroke(x: Float, y: Float, rect: RectF) {
        val layer = strokes ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = brushSize * resources.displayMetrics.density * layer.width / rect.width()
            if (isEraser) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        strokeCanvas?.drawLine(lastX, lastY, x + 0.01f, y, paint)
        if (!isEraser) hasStrokes = true
        lastX = x
        lastY = y
    }

    /** The chosen object under a point of the image (its mask covers the point), else any object there. */
    private fun objectAt(x: Float, y: Float): String? = objects
        .filter { it.box.size == 4 && x >= it.box[0] && x < it.box[2] && y >= it.box[1] && y < it.box[3] }
        .filter { obj ->
            val mask = mask(obj) ?: return@filter true
            val mx = (x - obj.box[0]).toInt().coerceIn(0, mask.width - 1)
            val my = (y - obj.box[1]).toInt().coerceIn(0, mask.height - 1)
            Color.alpha(mask.getPixel(mx, my)) > 127
        }.let { hits -> (hits.firstOrNull { it.maskId in selected } ?: hits.firstOrNull())?.maskId }

    private fun mask(obj: DetectObjectModel): Bitmap? = masks.getOrPut(obj.requiredMaskId) { base64ToBitmap(obj.mask) }

    /** Draws the tinted choice, the strokes and the brush preview over the image. */
    private inner class Overlay(context: Context) : View(context) {
        private val objectPaint = Paint().apply { colorFilter = PorterDuffColorFilter(SELECTED_TINT, PorterDuff.Mode.SRC_IN) }
        private val strokePaint = Paint().apply { colorFilter = PorterDuffColorFilter(STROKE_TINT, PorterDuff.Mode.SRC_IN) }
        private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = STROKE_TINT }

        override fun onDraw(canvas: Canvas) {
            val image = bitmap ?: return
            val rect = imageRect()
            val toView = Matrix().apply { setRectToRect(RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()), rect, Matrix.ScaleToFit.FILL) }
            canvas.save()
            canvas.concat(toView)
            for (obj in objects) {
                if (obj.maskId !in selected || obj.box.size != 4) continue
                mask(obj)?.let { canvas.drawBitmap(it, obj.box[0], obj.box[1], objectPaint) }
            }
            canvas.restore()
            strokes?.let { if (hasStrokes) canvas.drawBitmap(it, null, rect, strokePaint) }
            if (showBrushPreview) canvas.drawCircle(width / 2f, height / 2f, brushSize * resources.displayMetrics.density / 2, previewPaint)
        }
    }

    companion object {
        const val DEFAULT_BRUSH_SIZE = 40
        private const val STROKE_MAX = 1024
        private const val TAP_SLOP = 24f
        private val SELECTED_TINT = Color.argb(128, 255, 64, 64)
        private val STROKE_TINT = Color.argb(128, 64, 128, 255)

        /** Before the pad's own handling: a gesture's first point, from which a tap is told apart. */
        @JvmStatic
        fun handleTouch(pad: IxveLioPadView, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                pad.downX = event.x
                pad.downY = event.y
            }
        }

        /** While a stroke goes on: the pad redraws and the mini map follows the brush. */
        @JvmStatic
        fun handleBrushChange(pad: IxveLioPadView) {
            pad.overlay.invalidate()
            val image = pad.bitmap ?: return
            val layer = pad.strokes ?: return
            pad.miniMap?.show(image, layer, pad.lastX / layer.width, pad.lastY / layer.height)
        }
    }
}
