package ixvelio.app.remove.screen.picker

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import gallery.Album
import gallery.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import media.MediaRepository
import paging.PagedSource
import java.io.File

/**
 * The picker's gallery (its PickerViewModel under the other name the code uses): the albums read
 * from MediaStore, the album chosen, its images page by page, and the image waiting on the camera
 * or on a purchase.
 */
class ImagePickerViewModel(@JvmField val mediaRepository: MediaRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(PickerState(emptyList(), null))
    val state: StateFlow<PickerState> = mutableState.asStateFlow()

    /** Where the camera app writes the photo it takes. */
    @JvmField
    var cameraImageFile: File? = null

    /** The image chosen before the premium screen opened; it is taken once the user comes back having bought. */
    @JvmField
    var pendingImageUri: Uri? = null

    /** Keeps the chosen album when it is still there, else chooses the first (all photos). */
    fun setAlbums(albums: List<Album>) {
        val selected = mutableState.value.selectedAlbum
        mutableState.value = PickerState(albums, albums.firstOrNull { it.id == selected?.id } ?: albums.firstOrNull())
    }

    fun selectAlbum(album: Album) {
        mutableState.value = mutableState.value.copy(selectedAlbum = album)
    }

    /** The images of [album], newest first, [PAGE_SIZE] at a time. */
    fun images(album: Album): Flow<PagingData<ImageItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            PagedSource { offset, limit -> withContext(Dispatchers.IO) { mediaRepository.images(album, offset, limit) } }
        }.flow

    companion object {
        const val PAGE_SIZE = 60
    }
}
