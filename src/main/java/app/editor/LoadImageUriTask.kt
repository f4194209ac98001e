package app.editor

import ixvelio.app.remove.screen.photoeditor.EditorActivity

class LoadImageUriTask(private val activity: EditorActivity) {
    suspend operator fun invoke() {
        // A null export still reaches onImageUriLoaded, which then keeps the current uri.
        val uri = activity.exportToUri()
        activity.viewModel.onImageUriLoaded(uri)
    }
}
