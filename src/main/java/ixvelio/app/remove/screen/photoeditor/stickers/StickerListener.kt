package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** The editor's side of the sticker menu: a sticker was picked to place on the photo. */
interface StickerListener {
    fun onStickerClicked(item: StickerItem)
}
