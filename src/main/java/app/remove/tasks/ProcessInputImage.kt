/*
 * Sends the prepared image part to the API's restore endpoint and returns its untyped result.
 */
package app.remove.tasks

import app.network.ParameterValue

suspend fun processInputImage(viewModel: RestorationViewModel, imageSource: ParameterValue): Any? {
    return viewModel.apiService.restoreImage(imageSource)
}
