/*
 * Feeds the sky list as an Epoxy controller with one item model per sky, keyed by its url. The
 * backgrounds and selectedUrl setters compare before assigning and request a model build only on a
 * real change. This lets the activity assign every field on each state without rebuilding each
 * time.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.PhotoBackground

/** The skies of one category; the chosen one is marked, with a spinner while its picture loads. */
class SkyBackgroundSelectionController(private val onClick: (PhotoBackground) -> Unit) : EpoxyController() {
    var backgrounds: List<PhotoBackground> = emptyList()
        set(value) {
            // The change is computed before the field is overwritten, because afterwards field and
            // value would always be equal.
            val changed = field != value
            field = value
            if (changed) requestModelBuild()
        }
    var selectedUrl: String? = null
        set(value) {
            val changed = field != value
            field = value
            if (changed) requestModelBuild()
        }
    var loading: Boolean by RebuildOnChangeProperty(false, this, 0)

    override fun buildModels() {
        for (background in backgrounds) {
            val model = SkyBackgroundItemViewModel()
            // The url serves as the stable id, so Epoxy can diff the list as the selection
            // changes.
            model.id(background.url)
            model.photoBackground = background
            model.assignedAttributes.set(0)
            model.itemSelected = background.url == selectedUrl
            // The spinner can show only on the selected item, and only while loading is true.
            model.loading = model.itemSelected && loading
            // The click passes the background to the constructor's onClick. The activity handles
            // it in onBackgroundClick.
            model.clickListener = View.OnClickListener { onClick(background) }
            model.addTo(this)
        }
    }
}
