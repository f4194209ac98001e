package ixvelio.app.remove.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Restarts the block whenever the fragment enters the STARTED state
class LifecycleBlockRunner(val fragment: Fragment, val block: suspend CoroutineScope.() -> Unit) {

    suspend fun run() {
        // Uses the fragment's own lifecycle, not its view lifecycle. The block is cancelled on
        // STOPPED and restarted.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BlockRunner(block).run(this)
        }
    }
}
