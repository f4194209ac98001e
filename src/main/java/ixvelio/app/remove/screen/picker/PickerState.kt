package ixvelio.app.remove.screen.picker

import gallery.Album

/** The picker's albums and the one whose images show (null until the gallery is read). */
data class PickerState(@JvmField val albums: List<Album>, @JvmField val selectedAlbum: Album?)
