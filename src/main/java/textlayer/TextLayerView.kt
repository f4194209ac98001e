package textlayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** A text layer over the editor's image: the text in a preset's size (sp) and colour. */
class TextLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The style the layer's text is shown in (SwitchLambda kind 14 sets it with the text). */
    var textStyle: TextStyleBuilder? = null

    /** The view that shows the layer's text. */
    val objectView: TextView get() = this

    init {
        gravity = Gravity.CENTER
        val pad = (4 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun applyStyle(style: TextStyleBuilder) {
        textStyle = style
        com.bumptech.glide.e_2.p(this, style)
    }
}
