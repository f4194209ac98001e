package graphics

import graphic.GraphicItem

/** Told about the layers (stickers, texts) placed over the editor's image. */
interface GraphicListener {
    /** A layer was put on the image (GraphicLayers.addSticker / addText). */
    fun onGraphicAdded(item: GraphicItem)
}
