package ixvelio.app.remove.screen.photoeditor.stickers

import android.graphics.Bitmap
import android.widget.FrameLayout
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import graphic.GraphicLayers
import graphics.GraphicListener
import imaging.BitmapLoadedCallback
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemBitmapTarget

/** Puts a picked sticker (StickerListener.onStickerClicked) on the image as a layer. */
object StickerLayers {
    /**
     * Loads the sticker's image with Glide and, once loaded, adds it to [container] (the editor's
     * graphic container); [listener] hears onGraphicAdded.
     */
    @JvmStatic
    @JvmOverloads
    fun addSticker(container: FrameLayout, sticker: StickerItem, listener: GraphicListener? = null) {
        val target = StickerItemBitmapTarget(BitmapLoadedCallback { bitmap ->
            GraphicLayers.addSticker(container, bitmap, sticker.url, listener)
        })
        @Suppress("UNCHECKED_CAST")
        Glide.with(container).asBitmap().load(sticker.url).into(target as Target<Bitmap>)
    }
}
