/*
 * Returns a rotated floating button to its normal angle by rotating it -45 degrees. When a
 * rotation is still in progress, it first waits 200 ms before checking the state.
 */
package home

import app.tools.sheet.RotationState
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.delay

suspend fun HomeActivity.resetFabRotationJob() {
    if (binding.fab.isRotating) {
        delay(200L)
    }
    val rotationFab = binding.fab
    if (rotationFab.rotationState == RotationState.ROTATED) {
        rotationFab.rotationState = RotationState.NORMAL
        rotationFab.rotate(-45f)
    }
}
