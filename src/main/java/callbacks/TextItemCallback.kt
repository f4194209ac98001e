package callbacks

import functions.ViewInflater
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** The text pages' preset click (TextPagerAdapter.callbacks): a picked preset. */
class TextItemCallback(private val onStyle: (TextStyleBuilder) -> Unit) : ViewInflater {
    override fun invoke(style: Any?): Any {
        onStyle(style as TextStyleBuilder)
        return Unit
    }
}
