package graphic

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import graphics.GraphicListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import textlayer.TextLayerView

/**
 * The layers over the editor's image, kept as the children of its graphic container (a FrameLayout
 * over the image, SnapPhotoEditorView's photoEditor.graphicContainer): adding a sticker or a text,
 * dragging them, and drawing them into the image when it is saved.
 */
object GraphicLayers {

    /** The layer's item (stickers and texts carry theirs as the view's tag). */
    @JvmStatic
    fun itemOf(layer: View): GraphicItem? = layer.getTag(R.id.graphic_item) as? GraphicItem

    /** Puts a sticker on the image, centred, a third of the container's smaller side wide. */
    @JvmStatic
    @JvmOverloads
    fun addSticker(
        container: FrameLayout, bitmap: Bitmap, url: String? = null, listener: GraphicListener? = null
    ): ImageView {
        val side = if (container.width > 0 && container.height > 0) {
            minOf(container.width, container.height) / 3
        } else {
            container.resources.getDimensionPixelSize(R.dimen.editor_sticker_layer_size)
        }
        val layer = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(bitmap)
        }
        add(container, layer, FrameLayout.LayoutParams(side, side, Gravity.CENTER), GraphicItem.sticker(url), listener)
        return layer
    }

    /** Puts a text on the image, centred, in the preset's size and colour. */
    @JvmStatic
    @JvmOverloads
    fun addText(
        container: FrameLayout, text: String, style: TextStyleBuilder, listener: GraphicListener? = null
    ): TextLayerView {
        val layer = TextLayerView(container.context).apply {
            setText(text)
            applyStyle(style)
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        add(container, layer, params, GraphicItem.text(text, style), listener)
        return layer
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun add(
        container: FrameLayout, layer: View, params: FrameLayout.LayoutParams, item: GraphicItem,
        listener: GraphicListener?
    ) {
        layer.setTag(R.id.graphic_item, item)
        layer.setOnTouchListener(DragListener())
        container.addView(layer, params)
        listener?.onGraphicAdded(item)
    }

    /**
     * The image with the container's layers drawn into it: [area] of the container (all of it when
     * null) maps onto the bitmap, so a layer keeps its place and its share of the picture. Returns
     * a new bitmap.
     */
    @JvmStatic
    @JvmOverloads
    fun render(container: ViewGroup, bitmap: Bitmap, area: RectF? = null): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (container.childCount == 0) return result
        if (container.width == 0 || container.height == 0) {
            // Not laid out yet (not on screen): give it the bitmap's size.
            container.measure(
                View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.EXACTLY)
            )
            container.layout(0, 0, bitmap.width, bitmap.height)
        }
        val region = area ?: RectF(0f, 0f, container.width.toFloat(), container.height.toFloat())
        val canvas = Canvas(result)
        canvas.scale(bitmap.width / region.width(), bitmap.height / region.height())
        canvas.translate(-region.left, -region.top)
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val save = canvas.save()
            canvas.translate(child.x, child.y)
            child.draw(canvas)
            canvas.restoreToCount(save)
        }
        return result
    }

    /** Moves a layer with the finger. */
    private class DragListener : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f
        private var moved = false

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    view.translationX += event.rawX - lastX
                    view.translationY += event.rawY - lastY
                    moved = moved || event.rawX != lastX || event.rawY != lastY
                    lastX = event.rawX
                    lastY = event.rawY
                }
                // A touch that did not move is a tap (a text layer opens its text for editing).
                MotionEvent.ACTION_UP -> if (!moved) view.performClick()
            }
            return true
        }
    }
}
