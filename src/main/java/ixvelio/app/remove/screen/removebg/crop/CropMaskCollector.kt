/*
 * Calls submitForegroundMask on the fragment for each value of the view model's maskEvents. If a
 * call is still suspended when a newer event arrives, collectLatest cancels it.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

class CropMaskCollector(val fragment: CropImageFragment) {
    suspend fun run() {
        fragment.viewModel.maskEvents.collectLatest {
            fragment.submitForegroundMask()
        }
    }
}
