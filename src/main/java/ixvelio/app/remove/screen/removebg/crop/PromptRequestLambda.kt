package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

/**
 * Requests a bitmap for the view model's prompt; a missing prompt is sent as an empty string.
 */
class PromptRequestLambda(
    private val viewModel: CropViewModel
) {
    suspend fun invoke(): Bitmap? {
        // A null prompt still triggers a request, sent as an empty string.
        val prompt = viewModel.prompt ?: ""
        return viewModel.imageRepository.generate(prompt)
    }
}
