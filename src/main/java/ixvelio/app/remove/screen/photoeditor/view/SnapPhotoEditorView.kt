package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import graphic.GraphicLayers
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import gpu.ImageFilter
import graphics.GraphicListener
import imagefilter.FilterParams
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuItem
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem

/**
 * The editor's canvas: the photo with the open tool's change shown on it (the filter or
 * adjustments, or the crop), and over it [photoEditor]'s graphicContainer, where sticker and text
 * layers are added as child views.
 */
class SnapPhotoEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    @JvmField val photoEditor = PhotoEditor(FrameLayout(context))
    /** The layer of placed stickers (the same layer as [photoEditor]). */
    @JvmField val stickerView: PhotoEditor = photoEditor
    private var source: Bitmap? = null
    private var preview: Bitmap? = null
    private var filter: ImageFilter? = null
    private var crop: List<CropMenuItem> = emptyList()
    var graphicListener: GraphicListener? = null
        private set

    /** What the canvas shows now (the preview, at most [MAX_PREVIEW] px a side); null before a photo. */
    var shownBitmap: Bitmap? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(photoEditor.graphicContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER))
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        source = bitmap
        preview = bitmap?.let {
            val scale = MAX_PREVIEW.toFloat() / maxOf(it.width, it.height)
            if (scale >= 1f) it else Bitmap.createScaledBitmap(it, maxOf(1, (it.width * scale).toInt()), maxOf(1, (it.height * scale).toInt()), true)
        }
        refresh()
    }

    /** Shows the photo through [filter] (null: as it is). */
    fun setFilter(filter: ImageFilter?) {
        this.filter = filter
        refresh()
    }

    /** The filter shown, as a history entry or a restore takes it. */
    fun getFilter(): FilterParams? = filter?.let { it as? FilterParams ?: FilterParams(it) }

    /** Shows the photo cropped, turned and flipped by [ops], in order. */
    fun setCrop(ops: List<CropMenuItem>) {
        crop = ops
        refresh()
    }

    fun setGraphicListener(listener: GraphicListener) {
        graphicListener = listener
    }

    /** No filter, no crop, no graphics. */
    fun reset() {
        filter = null
        crop = emptyList()
        photoEditor.graphicContainer.removeAllViews()
        refresh()
    }

    /** [bitmap] with the change of [tool] applied: the filter, the crop, or the graphics drawn on it. */
    fun render(tool: EditorNavigationItem, bitmap: Bitmap): Bitmap = when (tool) {
        EditorNavigationItem.FILTER, EditorNavigationItem.ADJUST -> filter?.apply(bitmap) ?: bitmap
        EditorNavigationItem.CROP -> crop.fold(bitmap) { b, op -> op.apply(b) }
        EditorNavigationItem.STICKERS, EditorNavigationItem.TEXT -> drawGraphics(bitmap)
    }

    /**
     * The layers of graphicContainer drawn onto a copy of [bitmap], from the image area the view
     * shows (in the container's coordinates, wherever the container was fitted) to the bitmap.
     */
    private fun drawGraphics(bitmap: Bitmap): Bitmap {
        val container = photoEditor.graphicContainer
        if (container.width == 0 || container.height == 0) return bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val left = (width - bitmap.width * scale) / 2f - container.left
        val top = (height - bitmap.height * scale) / 2f - container.top
        return GraphicLayers.render(container, bitmap, RectF(left, top, left + bitmap.width * scale, top + bitmap.height * scale))
    }

    private fun refresh() {
        val base = preview
        shownBitmap = base?.let { crop.fold(it) { b, op -> op.apply(b) } }?.let { filter?.apply(it) ?: it }
        imageView.setImageBitmap(shownBitmap)
    }

    companion object {
        const val MAX_PREVIEW = 720
    }
}

/** The graphic layers over the photo: [graphicContainer]'s children, also seen as [stickers]. */
class PhotoEditor(@JvmField val graphicContainer: FrameLayout) {
    @JvmField val stickers: MutableList<View> = object : AbstractMutableList<View>() {
        override val size get() = graphicContainer.childCount
        override fun get(index: Int): View = graphicContainer.getChildAt(index)
        override fun add(index: Int, element: View) = graphicContainer.addView(element, index)
        override fun removeAt(index: Int): View = get(index).also { graphicContainer.removeViewAt(index) }
        override fun set(index: Int, element: View): View = removeAt(index).also { add(index, element) }
    }

    fun hasGraphics(): Boolean = graphicContainer.childCount > 0
}
