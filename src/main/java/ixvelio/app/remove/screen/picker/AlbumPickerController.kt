package ixvelio.app.remove.screen.picker

import android.view.View
import app.ui.epoxy.AlbumEpoxyModel
import collections.EmptyList
import com.airbnb.epoxy.EpoxyController
import gallery.Album
import ixvelio.app.remove.screen.anime.effects.ControllerRebuildCallback
import kotlin.properties.ReadWriteProperty

/** The album list: one row per album; a tap goes to [onAlbumClick]. */
class AlbumPickerController(private val onAlbumClick: (Album) -> Unit) : EpoxyController() {
    /** The albums shown; a new list rebuilds the rows (ControllerRebuildCallback's album kind). */
    @Suppress("UNCHECKED_CAST")
    var albums: List<Album> by ControllerRebuildCallback(EmptyList.INSTANCE, this, 1) as ReadWriteProperty<Any?, List<Album>>

    override fun buildModels() {
        for (album in albums) {
            val model = AlbumEpoxyModel()
            model.id("album", album.bucketId ?: "all")
            model.album = album
            model.listener = View.OnClickListener { onAlbumClick(album) }
            model.addTo(this)
        }
    }
}
