package graphic

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import java.util.concurrent.atomic.AtomicLong

/**
 * One layer over the editor's image: a sticker (its url) or a text (its text and style). The layer
 * view carries it (GraphicLayers.itemOf); EditorGraphicState wraps it in the history.
 */
data class GraphicItem(
    val id: Long,
    val type: Type,
    val stickerUrl: String? = null,
    val text: String? = null,
    val style: TextStyleBuilder? = null
) {
    enum class Type { STICKER, TEXT }

    companion object {
        private val ids = AtomicLong()

        @JvmStatic
        fun sticker(url: String?) = GraphicItem(ids.incrementAndGet(), Type.STICKER, stickerUrl = url)

        @JvmStatic
        fun text(text: String, style: TextStyleBuilder) =
            GraphicItem(ids.incrementAndGet(), Type.TEXT, text = text, style = style)
    }
}
