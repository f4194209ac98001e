// Minimal for issue 17; issue 18 (stickers and text) owns the graphic layers.
package graphic

/** A graphic layer placed on the photo (a sticker or a text), as a history entry names it: its [id]. */
data class GraphicItem(val id: String)
