// Minimal for issue 4; issue 5 owns it.
package ixvelio.app.remove.screen.picker

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The image picker; issue 5 completes it. The feature to open is the FEATURE extra;
 * pickOnly asks for the picked image back instead of opening the feature. */
open class ImagePickerActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(feature: String, pickOnly: Boolean, context: Context): Intent =
            Intent(context, ImagePickerActivity::class.java)
                .putExtra("FEATURE", feature)
                .putExtra("PICK_ONLY", pickOnly)

        @JvmStatic
        fun newIntent(feature: String, pickOnly: Boolean, context: Context): Intent =
            createIntent(feature, pickOnly, context)
    }
}
