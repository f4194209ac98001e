package ixvelio.app.remove.screen.picker

import gallery.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Shows [album]'s images in the picker grid: it hands each page set of the album to the grid's controller. */
class AlbumLoadCoroutine(private val activity: ImagePickerActivity, private val album: Album, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().images(album).collectLatest { activity.imagePickerController.submitData(it) }
    }
}
