package editortasks

import catalog.StickerCatalog
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job DispatchLambda kind 23 launches when the stickers tool opens (its ordinal 3): the sticker
 * menu gets the catalogue's tabs (the bundled list when the server fails), the recent stickers first.
 */
class ExportJob(private val activity: EditorActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val tabs = viewModel.stickers.ifEmpty { viewModel.loadStickers() }
        activity.editorToolMenu.menuSticker.bindTabs(StickerCatalog.withRecents(tabs))
    }
}
