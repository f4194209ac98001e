package textlayer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** A text layer over the editor's image: the text in a preset's size (sp) and colour. */
class TextLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var style: TextStyleBuilder? = null
        private set

    init {
        gravity = Gravity.CENTER
        val pad = (4 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun applyStyle(style: TextStyleBuilder) {
        this.style = style
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        setTextColor(style.textColor)
    }
}
