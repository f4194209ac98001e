package app.velrirel

import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay

/** Gives the anime video's player half a second, then hides its controls (the view may be gone by then). */
suspend fun hideControllerAfterDelay(fragment: VideoResultFragment) {
    delay(500)
    val binding = fragment.binding ?: return
    (binding.playerView as PlayerView).hideController()
}
