package selection

import ixvelio.app.remove.screen.removebg.editbackground.BackgroundItem

/** The background chosen: its category and the value in it (a colour "#RRGGBB" or a photo's URL). */
class BackgroundSelection(@JvmField val first: BackgroundItem?, @JvmField val second: String?) : ui.g_2(first, second) {
    companion object {
        @JvmStatic
        fun of(pair: ui.g_2?): BackgroundSelection? =
            pair as? BackgroundSelection ?: pair?.let { BackgroundSelection(it.c as BackgroundItem?, it.d as String?) }
    }
}
