package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Reads the gallery's albums (off the main thread) into the picker's state. */
class LoadAlbumsCoroutine(private val viewModel: ImagePickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val albums = withContext(Dispatchers.IO) { viewModel.mediaRepository.albums() }
        viewModel.setAlbums(albums)
    }
}
