/*
 * Waits 100 ms, then writes targetAlpha into the state's brushSize; cancelling during the wait
 * skips the write.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun EditBackgroundViewModel.delayedOpacityUpdateTask(targetAlpha: Float) {
    delay(100)
    _state.update { it.copy(brushSize = targetAlpha) }
}
