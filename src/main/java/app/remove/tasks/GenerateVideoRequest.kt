/*
 * Calls the API's anime video endpoint with both image ids, passing null as the third argument.
 */
package app.remove.tasks

suspend fun generateVideoRequest(
    viewModel: RestorationViewModel,
    imageId: String,
    outputImageId: String,
): Any? {
    return viewModel.apiService.generateAnimeVideo(imageId, outputImageId, null)
}
