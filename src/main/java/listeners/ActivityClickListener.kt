package listeners

import android.app.Activity
import android.view.View

/** A screen's back button (kind 13: the all-tools screen): leaves the screen. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
