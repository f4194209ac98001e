/*
 * Runs the view model's sticker load and discards the returned list.
 */
package app.editor

class StickerLoadingTask(private val viewModel: EditorViewModel) {
    suspend operator fun invoke() {
        viewModel.loadStickers()
    }
}
