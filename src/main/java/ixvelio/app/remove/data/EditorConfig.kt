package ixvelio.app.remove.data

import androidx.annotation.Keep

/** Remote Config LOCAL_EDITOR: the longest side, in pixels, of an image the photo editor opens. */
@Keep
data class EditorConfig(val maxBitmapDimension: Int = 3000) {
    companion object {
        @JvmField
        val Default = EditorConfig()
    }
}
