package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The sky editor's preview: the composition, or the picked photo while comparing. */
class SkyPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var original: Bitmap? = null
        private set
    var result: Bitmap? = null
        private set
    /** Whether the photo is shown in place of the composition. */
    var showsOriginal = false
        private set

    fun setImages(original: Bitmap?, result: Bitmap?) {
        this.original = original
        this.result = result
        show()
    }

    fun setComparing(comparing: Boolean) {
        showsOriginal = comparing
        show()
    }

    private fun show() {
        setImageBitmap(if (showsOriginal) original else result ?: original)
    }
}
