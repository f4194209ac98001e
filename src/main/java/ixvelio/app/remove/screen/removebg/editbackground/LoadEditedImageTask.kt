/*
 * Loads the image at imagePath through imageRepository, publishes it as the state's image, and
 * only then records the path.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

suspend fun EditBackgroundViewModel.loadEditedImageTask(imagePath: String) {
    val loadedImage = imageRepository.load(imagePath)
    _state.update { it.copy(image = loadedImage) }
    path = imagePath
}
