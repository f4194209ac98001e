package app.editor

class StickerFetchTask(private val viewModel: EditorViewModel) {
    /**
     * Returns the raw result, and loadStickers calls it on the IO dispatcher.
     */
    suspend operator fun invoke() = viewModel.stickerRepository.getStickers()
}
