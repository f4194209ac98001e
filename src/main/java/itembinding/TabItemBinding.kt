package itembinding

import android.view.LayoutInflater
import android.view.View
import ixvelio.app.remove.R

/** Views of layout item_tab: a tab's title with its icon. */
class TabItemBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TabItemBinding(inflater.inflate(R.layout.item_tab, null, false))
    }
}
