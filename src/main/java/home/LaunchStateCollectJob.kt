/*
 * Collects premium state only while the activity is STARTED, cancelling on stop and restarting on
 * each new start.
 */
package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.home.HomeActivity

suspend fun HomeActivity.launchStateCollectJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStateJob()
    }
}
