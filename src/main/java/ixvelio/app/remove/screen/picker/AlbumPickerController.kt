package ixvelio.app.remove.screen.picker

import android.view.View
import app.ui.epoxy.AlbumEpoxyModel
import com.airbnb.epoxy.EpoxyController
import gallery.Album

/** The album list: one row per album; a tap goes to [onAlbumClick]. */
class AlbumPickerController(private val onAlbumClick: (Album) -> Unit) : EpoxyController() {
    private var albums: List<Album> = emptyList()

    fun setAlbums(albums: List<Album>) {
        this.albums = albums
        requestModelBuild()
    }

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
