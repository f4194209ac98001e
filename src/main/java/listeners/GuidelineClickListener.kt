package listeners

import android.view.View
import androidx.fragment.app.DialogFragment

/** A tap that closes a guideline sheet (kind 12: the anime picker's photo guideline). */
class GuidelineClickListener(private val sheet: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
    }
}
