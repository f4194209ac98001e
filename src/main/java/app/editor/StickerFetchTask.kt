/*
 * Requests the sticker catalogue through safeApiCall and casts the outcome to a CustomResult of
 * EditorSticker.
 */
package app.editor

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker

class StickerFetchTask(private val viewModel: EditorViewModel) {
    suspend operator fun invoke() =
        app.util.safeApiCall { viewModel.stickerRepository.getStickers() } as CustomResult<EditorSticker>
}
