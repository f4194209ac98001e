// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context

/** Holds the image a feature screen works on; the view models of this build only pass it along. */
class BitmapProcessor(val context: Context) {
    companion object {
        /** The image picked for the feature screens: a file path or a content/file uri (the picker sets it). */
        @JvmStatic
        var editBitmapPath: String? = null

        /** The picked image the anime result starts from; "" when none was picked. */
        @JvmStatic
        fun createDefault(): String = editBitmapPath.orEmpty()
    }
}
