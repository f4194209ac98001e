package imaging

import android.graphics.Bitmap

/** What StickerItemBitmapTarget does with a loaded sticker bitmap. */
class BitmapLoadedCallback(private val onBitmap: (Bitmap) -> Unit) : (Any?) -> Any? {
    override fun invoke(bitmap: Any?): Any {
        onBitmap(bitmap as Bitmap)
        return Unit
    }
}
