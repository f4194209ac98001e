// Minimal for issue 6; issue 7 owns it (the picked image the feature view models work on).
package app.remove.jobs

import android.content.Context

/** Holds the image a feature screen works on; the view models of this build only pass it along. */
class BitmapProcessor(val context: Context)
