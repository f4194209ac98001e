/*
 * Waits 500 ms, then hides the playback controls on the fragment's PlayerView.
 */
package app.remove.tasks

import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay

suspend fun stopPlayerAfterDelay(fragment: RestorationVideoFragment) {
    delay(500)
    (fragment.binding.playerView as PlayerView).hideController()
}
