package extensions

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.subscription.ui.InvokeCallbackLambda
import ixvelio.app.remove.util.FlowObserver
import kotlinx.coroutines.flow.Flow

/** Taps closer than [intervalMs] to the last one that ran are ignored (a double tap runs once). */
fun View.clickWithDebounce(intervalMs: Long = 600L, action: (View) -> Any?) {
    var lastRun = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastRun == 0L || now - lastRun >= intervalMs) {
            lastRun = now
            action(view)
        }
    }
}

/** Collects the flow while [owner] is started, on the main thread. */
fun <T> Flow<T>.watch(owner: LifecycleOwner, block: (T) -> Any?) {
    FlowObserver(owner, this, InvokeCallbackLambda(block, null))
}
