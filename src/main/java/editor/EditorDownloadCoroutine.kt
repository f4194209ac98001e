package editor

import app.removebg.async.BitmapResultCallback
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.MainEditorViewHolder
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The remove-background editor's save after the tier dialog's pro answer (PremiumPopupCallback
 * type 1): the cut-out is requested and saved as an unlocked save is (BitmapResultCallback 3, then
 * the rewarded video of checkAdWatched before the download screen).
 */
@Suppress("UNCHECKED_CAST")
class EditorDownloadCoroutine(private val fragment: RemoveBackgroundMainEditorFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val views = (fragment as MainEditorViewHolder).binding ?: return
        (views.editorView as RemoveBackgroundEditorView).requestBitmap(BitmapResultCallback(fragment, 3) as (android.graphics.Bitmap?) -> Unit)
    }
}
