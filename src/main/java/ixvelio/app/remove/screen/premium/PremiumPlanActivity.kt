// Minimal for issue 4; issue 6 owns it.
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The premium plans screen; issue 6 completes it. */
class PremiumPlanActivity : AppCompatActivity() {
    companion object {
        /** source names the screen that opened the plans; enablePopup asks for the popup form. */
        @JvmStatic
        fun createIntent(source: String, enablePopup: Boolean, context: Context): Intent =
            Intent(context, PremiumPlanActivity::class.java)
                .putExtra("source", source)
                .putExtra("enable_popup", enablePopup)
    }
}
