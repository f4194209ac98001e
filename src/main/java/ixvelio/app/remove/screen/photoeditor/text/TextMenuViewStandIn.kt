// Minimal for issue 17; issue 18 owns it: delete when the real class comes in.
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import text.TextListener

/** Stand-in for the text menu (issue 18): it only keeps the editor's listener. */
class TextMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var textListener: TextListener? = null

    fun setTextListener(listener: TextListener) {
        textListener = listener
    }
}
