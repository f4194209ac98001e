// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context
import java.io.File

/** Holds the image a feature screen works on; the view models of this build only pass it along. */
open class BitmapProcessor(val context: Context) {
    /** The picked image as it is uploaded (added for issue 14; the picker issue writes it when it picks). */
    fun inputImageFile(): File = File(context.filesDir, "process/input_image.png").apply { parentFile?.mkdirs() }
}
