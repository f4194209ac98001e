// Minimal for issue 17; issue 18 owns it: delete when the real class comes in.
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Stand-in for the sticker menu (issue 18): it only keeps the editor's listener. */
class StickerMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var stickerListener: StickerListener? = null

    fun setStickerListener(listener: StickerListener) {
        stickerListener = listener
    }
}
