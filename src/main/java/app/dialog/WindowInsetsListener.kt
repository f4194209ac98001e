/*
 * Sizes a save-result dialog's status bar spacer to the top system inset and sets its content's
 * bottom margin to the bottom inset, returning the insets unconsumed.
 */
package app.dialog

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

class WindowInsetsListener(private val owner: SaveResultDialogFragment) : View.OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
            val statusBar = owner.getBinding().statusBar
            val statusParams = statusBar.layoutParams as LinearLayout.LayoutParams
            // A zero top inset keeps the spacer's existing height rather than collapsing it; the
            // bottom margin below is set even when the inset is zero.
            if (windowInsets.systemWindowInsetTop != 0) {
                statusParams.height = windowInsets.systemWindowInsetTop
            }
            statusBar.layoutParams = statusParams
            val contentLayout = owner.getBinding().contentLayout
            val contentParams = contentLayout.layoutParams as LinearLayout.LayoutParams
            contentParams.bottomMargin = windowInsets.systemWindowInsetBottom
            contentLayout.layoutParams = contentParams
            return windowInsets
        }

}
