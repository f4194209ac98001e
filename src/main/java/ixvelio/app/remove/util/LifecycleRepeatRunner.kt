package ixvelio.app.remove.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Restarts the block whenever the activity enters the STARTED state
class LifecycleRepeatRunner(val activity: AppCompatActivity, val block: suspend CoroutineScope.() -> Unit) {

    suspend fun run() {
        // Suspends until the activity is destroyed. The block is cancelled on STOPPED and rerun
        // from scratch.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScopedBlockRunner(block).run(this)
        }
    }
}
