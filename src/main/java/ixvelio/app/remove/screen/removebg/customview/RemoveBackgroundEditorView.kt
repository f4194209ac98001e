package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.removebg.async.BrushMode
import app.removebg.async.StrokeGroup
import ixvelio.app.remove.customview.MiniMapImageView
import java.util.Stack

/** The editor view's parts: the brush view that shows the cut-out and the original shown on preview. */
class RemoveBackgroundEditorBinding(@JvmField val brushView: BrushImageView, @JvmField val originalView: ImageView) {
    /**
     * The original under the cut-out (hidden but while a preview shows it): where the cut-out is
     * transparent it fills in, so the whole original shows (ViewTouchListener type 6).
     */
    @JvmField val transparentBackground: ImageView = originalView
}

/**
 * The main remove-background editor: the original seen through the cut-out's mask, which one finger
 * refines with the brush (erase or restore) and two fingers zoom and move. Brush strokes are kept in
 * the brush view's stacks (undo/redo); the refined mask is drawn again at the image's own size when
 * the screen asks for it.
 */
class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val content = FrameLayout(context)

    @JvmField val binding = RemoveBackgroundEditorBinding(BrushImageView(context, null), ImageView(context))
    @JvmField val brushHolder = binding
    @JvmField val transparentImage = binding

    /** The zoom of the image: 1 fits the view. */
    val engine = Zoom()

    /** The brush diameter in screen pixels. */
    var brushSize: Float = 0f
        set(value) {
            field = value
            binding.brushView.brushRadius = value / engine.currentScale() / 2
        }

    var brushMode: BrushMode
        get() = binding.brushView.brushMode
        set(value) {
            binding.brushView.brushMode = value
        }

    /** Called when the brush history has no step left, to step the editor's own history (redo: true). */
    var onHistoryStep: ((Boolean) -> Unit)? = null

    private var brushListener: ((RemoveBackgroundEditorView, Boolean) -> Unit)? = null
    private var miniMap: MiniMapImageView? = null
    private var source: Bitmap? = null
    private var mask: Bitmap? = null
    private var displayMask: Bitmap? = null
    private val scaleDetector = ScaleGestureDetector(context, ZoomListener())
    private var zooming = false
    private var lastFocusX = 0f
    private var lastFocusY = 0f

    init {
        content.addView(binding.originalView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content.addView(binding.brushView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content.pivotX = 0f
        content.pivotY = 0f
        binding.originalView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.originalView.visibility = View.INVISIBLE
        binding.brushView.scaleType = ImageView.ScaleType.MATRIX
        binding.brushView.onBrushChange = object : callbacks.BrushChangeListener {
            // The brush view draws the mask it has just rebuilt on its next frame.
            override fun invoke(strokes: Any?, redoStrokes: Any?): Any {
                binding.brushView.invalidate()
                return Unit
            }
        }
        background = checkerboard(context)
        // Two-finger zoom sees each touch first; the brush (onTouchEvent) then takes it (handleTouch).
        setOnTouchListener(app.tools.sheet.ViewTouchListener(this, 4))
    }

    /** Shows the original under the cut-out's mask; a new image or mask starts again from the whole view. */
    fun setInitialImageBitmap(source: Bitmap?) {
        if (source === this.source) return
        this.source = source
        binding.originalView.setImageBitmap(source)
        layoutImages()
    }

    fun setMaskBitmap(mask: Bitmap?) {
        if (mask === this.mask) return
        this.mask = mask
        layoutImages()
    }

    private fun layoutImages() {
        val brush = binding.brushView
        val image = source
        if (image == null || width == 0 || height == 0) {
            brush.resultBitmap = null
            brush.maskBitmap = null
            brush.drawCanvas = null
            brush.setImageDrawable(null)
            displayMask = null
            return
        }
        val fit = minOf(width.toFloat() / image.width, height.toFloat() / image.height)
        val w = maxOf(1, (image.width * fit).toInt())
        val h = maxOf(1, (image.height * fit).toInt())
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        // The brush view shows its image (the original) through resultBitmap, which it redraws
        // on drawCanvas each frame as the mask (the cut-out) with the strokes over it.
        val shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        displayMask = shown
        brush.drawCanvas = Canvas(shown)
        brush.resultBitmap = shown
        brush.setImageBitmap(Bitmap.createScaledBitmap(image, w, h, true))
        brush.imageMatrix = Matrix().apply { setTranslate(left, top) }
        brush.imageBounds = RectF(left, top, left + w, top + h)
        brush.maskRect.set(0f, 0f, w.toFloat(), h.toFloat())
        brush.setMaskBitmap(mask)
        miniMap?.setImageBitmap(image)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) layoutImages()
    }

    fun showOriginal(show: Boolean) {
        binding.originalView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.brushView.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    /** The brush history to work on (the editor keeps these stacks). */
    fun setHistory(undoStack: Stack<Any>, redoStack: Stack<Any>) {
        val brush = binding.brushView
        @Suppress("UNCHECKED_CAST")
        brush.strokes = undoStack as Stack<Any?>
        @Suppress("UNCHECKED_CAST")
        brush.redoStrokes = redoStack as Stack<Any?>
        brush.currentStroke = null
        changed(false)
    }

    /** Takes back the last brush stroke; with none left, the editor's last step. */
    fun undo() {
        val brush = binding.brushView
        if (brush.strokes.isEmpty()) {
            onHistoryStep?.invoke(false)
            return
        }
        brush.redoStrokes.add(brush.strokes.pop())
        changed(false)
    }

    /** Puts back the last brush stroke taken back; with none, the editor's next step. */
    fun redo() {
        val brush = binding.brushView
        if (brush.redoStrokes.isEmpty()) {
            onHistoryStep?.invoke(true)
            return
        }
        brush.strokes.add(brush.redoStrokes.pop())
        changed(false)
    }

    fun setOnBrushChangeListener(listener: (RemoveBackgroundEditorView, Boolean) -> Unit) {
        brushListener = listener
    }

    fun setMiniMapView(view: MiniMapImageView) {
        miniMap = view
        view.setImageBitmap(source)
        view.visibility = View.GONE
    }

    /** Runs block once the view has drawn what it has now. */
    fun addCallback(block: () -> Unit) {
        post(block)
    }

    /** The mask as the brush has refined it, at the size of the image (null before there is one). */
    fun requestMask(callback: (Bitmap?) -> Unit) {
        callback(renderMask())
    }

    fun requestBitmap(callback: (Bitmap?) -> Unit) {
        callback(renderMask())
    }

    private fun renderMask(): Bitmap? {
        val brush = binding.brushView
        val image = source ?: return null
        val shown = displayMask ?: return null
        val full = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(full)
        canvas.scale(image.width.toFloat() / shown.width, image.height.toFloat() / shown.height)
        val screen = brush.drawCanvas
        val touch = android.graphics.PointF(brush.lastTouch.x, brush.lastTouch.y)
        // The brush view replays its mask and strokes onto this canvas, then gets its own back.
        brush.drawCanvas = canvas
        brush.lastTouch.set(0f, 0f)
        brush.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        brush.drawCanvas = screen
        brush.lastTouch.set(touch.x, touch.y)
        brush.invalidate()
        return full
    }

    private fun changed(active: Boolean) {
        binding.brushView.invalidate()
        brushListener?.invoke(this, active)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (source == null) return false
        val brush = binding.brushView
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                zooming = false
                brush.currentStroke = null
                brush.lastTouch.set(0f, 0f)
                stroke(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger zooms: the stroke ends here.
                zooming = true
                endStroke()
                lastFocusX = focusX(event)
                lastFocusY = focusY(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The focus moves to the fingers that stay down.
                val rest = (0 until event.pointerCount).filter { it != event.actionIndex }
                lastFocusX = rest.map { event.getX(it) }.average().toFloat()
                lastFocusY = rest.map { event.getY(it) }.average().toFloat()
            }
            MotionEvent.ACTION_MOVE -> if (zooming) {
                val fx = focusX(event)
                val fy = focusY(event)
                engine.pan(fx - lastFocusX, fy - lastFocusY)
                lastFocusX = fx
                lastFocusY = fy
            } else {
                stroke(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!zooming) endStroke()
                zooming = false
                miniMap?.visibility = View.GONE
            }
        }
        return true
    }

    private fun focusX(event: MotionEvent) = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()
    private fun focusY(event: MotionEvent) = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()

    private fun stroke(event: MotionEvent) {
        val scale = engine.currentScale()
        binding.brushView.addStrokePoint((event.x - content.translationX) / scale, (event.y - content.translationY) / scale)
        brushListener?.invoke(this, true)
    }

    private fun endStroke() {
        val brush = binding.brushView
        val drew = brush.currentStroke != null
        brush.currentStroke = null
        brush.lastTouch.set(0f, 0f)
        if (drew) changed(false) else brush.invalidate()
    }

    private inner class ZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            engine.zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    }

    /** The zoom and offset of the image in the view (scale 1 to 5, kept inside the view). */
    inner class Zoom {
        fun currentScale(): Float = content.scaleX

        fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
            val old = currentScale()
            val scale = (old * factor).coerceIn(1f, MAX_ZOOM)
            content.scaleX = scale
            content.scaleY = scale
            content.translationX = focusX - (focusX - content.translationX) * scale / old
            content.translationY = focusY - (focusY - content.translationY) * scale / old
            binding.brushView.scale = scale
            brushSize = brushSize
            clamp()
        }

        fun pan(dx: Float, dy: Float) {
            content.translationX += dx
            content.translationY += dy
            clamp()
        }

        private fun clamp() {
            val scale = currentScale()
            content.translationX = content.translationX.coerceIn(width * (1 - scale), 0f)
            content.translationY = content.translationY.coerceIn(height * (1 - scale), 0f)
            val map = miniMap ?: return
            map.visibility = if (scale > 1f) View.VISIBLE else View.GONE
            val bounds = binding.brushView.imageBounds
            if (bounds.width() <= 0f || bounds.height() <= 0f) return
            val l = (-content.translationX / scale - bounds.left) / bounds.width()
            val t = (-content.translationY / scale - bounds.top) / bounds.height()
            map.setViewport(l, t, l + width / scale / bounds.width(), t + height / scale / bounds.height())
        }
    }

    companion object {
        const val MAX_ZOOM = 5f

        /** Before the brush: the zoom gesture detector sees the touch (a second finger zooms). */
        @JvmStatic
        fun handleTouch(view: RemoveBackgroundEditorView, event: MotionEvent) {
            if (view.source != null) view.scaleDetector.onTouchEvent(event)
        }

        /** White and light grey squares: what shows where the image is transparent. */
        @JvmStatic
        fun checkerboard(context: Context): android.graphics.drawable.Drawable {
            val tile = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.WHITE)
                setPixel(0, 0, Color.LTGRAY)
                setPixel(1, 1, Color.LTGRAY)
            }
            val cell = 8 * context.resources.displayMetrics.density
            val checker = Paint().apply {
                shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT).apply { setLocalMatrix(Matrix().apply { setScale(cell, cell) }) }
            }
            return object : android.graphics.drawable.Drawable() {
                override fun draw(canvas: Canvas) = canvas.drawRect(bounds, checker)
                override fun setAlpha(alpha: Int) {
                    checker.alpha = alpha
                }
                override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
                    checker.colorFilter = colorFilter
                }
                @Deprecated("Deprecated in Java")
                override fun getOpacity() = android.graphics.PixelFormat.OPAQUE
            }
        }
    }

    /** The brush strokes (oldest first) as the brush view keeps them. */
    @Suppress("UNCHECKED_CAST")
    val strokes: List<StrokeGroup> get() = binding.brushView.strokes as List<StrokeGroup>
}
