package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener

/** The crop ratios, the chosen one marked; a tap chooses one. */
class RatioEpoxyController : EpoxyController() {
    private var ratios: List<Ratio> = emptyList()
    private var selected: Ratio? = null
    var onSelect: ((Ratio) -> Unit)? = null

    fun setData(ratios: List<Ratio>, selected: Ratio) {
        this.ratios = ratios
        this.selected = selected
        requestModelBuild()
    }

    override fun buildModels() {
        ratios.forEachIndexed { index, ratio ->
            RatioItemModel().apply {
                this.ratio = ratio
                itemSelected = ratio == selected
                // A W:H ratio goes through the shared listener (kind 8); free and original call the same entry.
                clickListener = if (ratio is RatioItem) DispatchingClickListener(8, this@RatioEpoxyController, ratio)
                    else View.OnClickListener { onRatioClicked(this@RatioEpoxyController, ratio, it) }
            }.id(index.toLong()).addTo(this)
        }
    }

    companion object {
        /** A tapped ratio is chosen (DispatchingClickListener kind 8 for a W:H ratio). */
        @JvmStatic
        @JvmName("buildModels\$lambda\$1\$lambda\$0")
        fun onRatioClicked(controller: RatioEpoxyController, ratio: Ratio, view: View?) {
            controller.onSelect?.invoke(ratio)
        }
    }
}
