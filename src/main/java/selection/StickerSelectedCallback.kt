package selection

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** The sticker pages' click callback (StickerPagerAdapter.onItemClick): a picked sticker. */
class StickerSelectedCallback(private val onSticker: (StickerItem) -> Unit) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any {
        onSticker(item as StickerItem)
        return Unit
    }
}
