package ixvelio.app.remove.screen.picker

import gallery.Album

/** What a tap on an album in the album list does: that album's images show and the list closes. */
class ViewPosition(private val activity: ImagePickerActivity) : (Album) -> Unit {
    override fun invoke(album: Album) {
        activity.getViewModel().selectAlbum(album)
        activity.showAlbumList(false)
    }
}
