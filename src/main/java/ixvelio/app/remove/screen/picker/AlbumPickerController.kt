// Minimal for issue 13; issue 5 owns it.
package ixvelio.app.remove.screen.picker

import com.airbnb.epoxy.EpoxyController

/** The picker's album list; its models come with the picker (issue 5). */
class AlbumPickerController : EpoxyController() {
    override fun buildModels() = Unit
}
