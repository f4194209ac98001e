/*
 * Passes each value of the view model's ratioState, together with the caller's scope, to
 * onRatioChanged. collectLatest cancels an unfinished call when the ratio changes again.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CropRatioCollector(val fragment: CropImageFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.viewModel.ratioState.collectLatest { ratio ->
            fragment.onRatioChanged(scope, ratio)
        }
    }
}
