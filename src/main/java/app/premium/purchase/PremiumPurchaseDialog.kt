package app.premium.purchase

import android.app.Dialog
import android.content.Context

/** The popup's window. It does not cancel on a touch outside; back closes it as its close button does. */
class PremiumPurchaseDialog(private val fragment: PremiumPurchaseDialogFragment, context: Context) : Dialog(context, fragment.theme) {
    @Deprecated("Dialog's back handling")
    override fun onBackPressed() {
        EventTracker(fragment, 1).onClick(null)
    }
}
