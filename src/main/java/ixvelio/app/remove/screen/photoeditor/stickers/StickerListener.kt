package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** Told when the user picks a sticker in [StickerMenuView]; the editor then places it on the image. */
interface StickerListener {
    fun onStickerClicked(item: StickerItem)
}
