/*
 * Exports the editor's current image and passes the URI to the view model, which adds a history
 * entry when the URI is new.
 */
package app.editor

import ixvelio.app.remove.screen.photoeditor.EditorActivity

class LoadImageUriTask(private val activity: EditorActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: EditorActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * The scope is unused; both entry points run the same steps.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val uri = activity.exportToUri()
        activity.viewModel.onImageUriLoaded(uri)
    }
}
