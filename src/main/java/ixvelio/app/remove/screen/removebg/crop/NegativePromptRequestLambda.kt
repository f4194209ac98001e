package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

/**
 * Requests a bitmap for the view model's negative prompt; a missing one is sent as an empty string.
 */
class NegativePromptRequestLambda(
    private val viewModel: CropViewModel
) {
    suspend fun invoke(): Bitmap? {
        // A null negative prompt still triggers a request, sent as an empty string.
        val negativePrompt = viewModel.negativePrompt ?: ""
        return viewModel.imageRepository.generate(negativePrompt)
    }
}
