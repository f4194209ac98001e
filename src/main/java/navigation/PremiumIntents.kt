package navigation

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The intents that open the premium plans, named by the screen (source) that opens them. */
object PremiumIntents {
    @JvmStatic
    fun newIntent(source: String, enablePopup: Boolean, context: Context): Intent =
        PremiumPlanActivity.createIntent(source, enablePopup, context)
}
