/*
 * Each time the activity reaches STARTED, asks it to refresh presets; run suspends until the
 * lifecycle is destroyed.
 */
package app.process

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class CollectOnStartedCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun run() {
        // The block is cancelled on STOPPED and launched again on the next STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.refreshPresets()
        }
    }
}
