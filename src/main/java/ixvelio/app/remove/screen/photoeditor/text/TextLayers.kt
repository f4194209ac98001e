package ixvelio.app.remove.screen.photoeditor.text

import android.widget.FrameLayout
import graphic.GraphicLayers
import graphics.GraphicListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import textlayer.TextLayerView

/** Puts a text on the image as a layer, in a picked preset (TextListener.onTextStyleClicked). */
object TextLayers {
    /** Adds [text] (the default "Text" when null or blank) in [style] to [container]. */
    @JvmStatic
    @JvmOverloads
    fun addText(
        container: FrameLayout, text: String?, style: TextStyleBuilder, listener: GraphicListener? = null
    ): TextLayerView {
        val shown = if (text.isNullOrBlank()) container.context.getString(R.string.editor_text_default) else text
        return GraphicLayers.addText(container, shown, style, listener)
    }
}
