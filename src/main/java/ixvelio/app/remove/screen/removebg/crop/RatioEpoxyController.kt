package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import com.airbnb.epoxy.EpoxyController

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
                assignedAttributes.set(0)
                itemSelected = ratio == selected
                clickListener = View.OnClickListener { onSelect?.invoke(ratio) }
            }.id(index.toLong()).addTo(this)
        }
    }
}
