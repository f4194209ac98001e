/*
 * Masks the original with DST_IN into a cut-out bitmap and fits it, centred, into the view as the
 * shown rectangle. A crop rectangle in view coordinates is kept within shown. A touch near a
 * corner resizes from the fixed opposite corner, and any other touch drags the rectangle, clamped
 * to shown. A new image, ratio or view size resets the crop to all of shown, then shrinks it to
 * the ratio about its centre. cropRect scales the view-space crop back to bitmap pixels.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import kotlin.math.abs

/**
 * The crop screen's picture: the cut-out (the original seen through the mask) with the crop
 * rectangle over it, moved by dragging inside it and sized by dragging a corner, kept to the
 * ratio chosen (none: free).
 */
class CropView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The masked cut-out, a new bitmap for each setImage, not the original passed in.
     */
    private var image: Bitmap? = null
    /**
     * Where the image is drawn, in view pixels, letterboxed inside the view.
     */
    private val shown = RectF()
    private val crop = RectF()
    /**
     * width / height to hold, or null for a free crop.
     */
    private var ratio: Float? = null
    /**
     * Index into corners(): 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; -1 means the
     * drag moves the whole rectangle.
     */
    private var corner = -1
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The per-axis grab distance for a corner, also half the minimum crop side; at density 2 it is
     * 48 px, so sides stay at least 96 px.
     */
    private val touchSlop = 24 * resources.displayMetrics.density
    private val shade = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val handle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        // The checkerboard shows through the cut-out's transparent pixels.
        background = RemoveBackgroundEditorView.checkerboard(context)
    }

    /** Shows the original through the mask; the crop starts as the whole image. */
    fun setImage(original: Bitmap?, mask: Bitmap?) {
        // A null original keeps the previous image and crop.
        if (original == null) return
        val cutOut = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cutOut)
        canvas.drawBitmap(original, 0f, 0f, null)
        if (mask != null) {
            // The mask is stretched to the image's size, then DST_IN keeps each image pixel scaled
            // by the mask's alpha there.
            canvas.drawBitmap(mask, null, Rect(0, 0, cutOut.width, cutOut.height), Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        }
        image = cutOut
        // layoutImage does nothing while the view has no size; onSizeChanged lays the image out
        // and resets the crop later.
        layoutImage()
        crop.set(shown)
        applyRatio()
        invalidate()
    }

    /** width / height to keep, or null for a free crop; ORIGINAL is the image's own. */
    fun setRatio(ratio: Ratio) {
        val bitmap = image
        this.ratio = when (ratio) {
            RatioPreset.FREE -> null
            // With no image yet, ORIGINAL gives null, which crops freely.
            RatioPreset.ORIGINAL -> bitmap?.let { it.width.toFloat() / it.height }
            is RatioItem -> ratio.width.toFloat() / ratio.height
        }
        crop.set(shown)
        applyRatio()
        invalidate()
    }

    /** The crop in the image's pixels. */
    fun cropRect(): Rect {
        val bitmap = image ?: return Rect()
        // View-to-bitmap scale: a 2000 px bitmap shown 500 px wide gives 4, so a crop edge 50 px
        // inside shown.left maps to pixel 200; toInt truncates.
        val scale = bitmap.width / shown.width()
        return Rect(((crop.left - shown.left) * scale).toInt(), ((crop.top - shown.top) * scale).toInt(),
            ((crop.right - shown.left) * scale).toInt(), ((crop.bottom - shown.top) * scale).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
        // A size change, such as a rotation, drops the user's crop.
        crop.set(shown)
        applyRatio()
    }

    private fun layoutImage() {
        val bitmap = image ?: return
        if (width == 0 || height == 0) return
        // The smaller scale fits the whole image: a 2000x1000 bitmap in a 1000x1000 view gives
        // 0.5, shown as 1000x500 from y 250.
        val fit = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * fit
        val h = bitmap.height * fit
        shown.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    /** The largest rectangle of the ratio inside the current one, centred on it. */
    private fun applyRatio() {
        val r = ratio ?: return
        val cx = crop.centerX()
        val cy = crop.centerY()
        var w = crop.width()
        var h = w / r
        // With a 400x300 crop and ratio 1, h would be 400, which exceeds 300, so it becomes
        // 300x300 centred.
        if (h > crop.height()) {
            h = crop.height()
            w = h * r
        }
        crop.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = image ?: return
        canvas.drawBitmap(bitmap, null, shown, null)
        // Above and below are shaded across the full width; left and right only between the crop's
        // top and bottom, so no area is darkened twice.
        canvas.drawRect(shown.left, shown.top, shown.right, crop.top, shade)
        canvas.drawRect(shown.left, crop.bottom, shown.right, shown.bottom, shade)
        canvas.drawRect(shown.left, crop.top, crop.left, crop.bottom, shade)
        canvas.drawRect(crop.right, crop.top, shown.right, crop.bottom, shade)
        canvas.drawRect(crop, frame)
        val radius = 6 * resources.displayMetrics.density
        for ((x, y) in corners()) canvas.drawCircle(x, y, radius, handle)
    }

    private fun corners() = listOf(crop.left to crop.top, crop.right to crop.top, crop.left to crop.bottom, crop.right to crop.bottom)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (image == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The first corner within the slop on both axes wins; on a small crop, overlapping
                // zones go to the lower index.
                corner = corners().indexOfFirst { (x, y) -> abs(x - event.x) < touchSlop && abs(y - event.y) < touchSlop }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                // A move uses the delta since the last event; a resize uses the finger's absolute
                // position.
                if (corner >= 0) resize(event.x, event.y) else move(dx, dy)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        // Claiming every event from ACTION_DOWN keeps the MOVE events coming; corner stays set
        // until the next DOWN.
        return true
    }

    private fun move(dx: Float, dy: Float) {
        // Limits the step so no edge leaves shown: with crop.left 10 px inside shown.left, dx is
        // held at -10 or more.
        val x = dx.coerceIn(shown.left - crop.left, shown.right - crop.right)
        val y = dy.coerceIn(shown.top - crop.top, shown.bottom - crop.bottom)
        crop.offset(x, y)
    }

    private fun resize(x: Float, y: Float) {
        val min = touchSlop * 2
        val left = corner == 0 || corner == 2
        val top = corner == 0 || corner == 1
        // The opposite corner stays where it is.
        val fixedX = if (left) crop.right else crop.left
        val fixedY = if (top) crop.bottom else crop.top
        // The finger is clamped to shown and measured from the fixed corner, with at least the
        // minimum side.
        var w = abs(x.coerceIn(shown.left, shown.right) - fixedX).coerceAtLeast(min)
        var h = abs(y.coerceIn(shown.top, shown.bottom) - fixedY).coerceAtLeast(min)
        // Shrinks the longer side to the ratio: fixed at (100,100), finger at (400,250) and r 1
        // give w 300 and h 150, then w 150.
        ratio?.let { r -> if (w / h > r) w = h * r else h = w / r }
        // Capping to the room between the fixed corner and shown's edge can break the ratio, so it
        // is applied again; that pass only shrinks.
        w = minOf(w, if (left) fixedX - shown.left else shown.right - fixedX)
        h = minOf(h, if (top) fixedY - shown.top else shown.bottom - fixedY)
        ratio?.let { r -> if (w / h > r) w = h * r else h = w / r }
        // The rectangle is rebuilt from the fixed corner toward the dragged corner's side.
        crop.set(if (left) fixedX - w else fixedX, if (top) fixedY - h else fixedY, if (left) fixedX else fixedX + w, if (top) fixedY else fixedY + h)
    }
}
