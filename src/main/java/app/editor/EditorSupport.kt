package app.editor

import android.graphics.Bitmap
import app.remove.jobs.BitmapProcessor

/** Where the editor keeps its working images: each edit step is a PNG file; the picked image is the default. */
class EditorImageStorage(private val processor: BitmapProcessor) {
    /** Writes [bitmap] as a new working file; its path, or null when it cannot be written. */
    fun saveBitmap(bitmap: Bitmap): String? = processor.saveBitmap(bitmap)?.path

    fun defaultImagePath(): String = processor.defaultImagePath()
}

/** The gallery save of SaveBitmapToGalleryTask: [bitmap] as a PNG named [appName], then the saved popup. */
fun SaveImageCoroutine(viewModel: EditorViewModel, bitmap: Bitmap, appName: String) = GallerySave(viewModel, bitmap, appName)

class GallerySave(private val viewModel: EditorViewModel, private val bitmap: Bitmap, private val appName: String) {
    suspend operator fun invoke() {
        SaveImageCoroutine(viewModel, bitmap, appName, null).invokeSuspend(Unit)
    }
}
