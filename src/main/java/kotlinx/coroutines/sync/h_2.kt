package kotlinx.coroutines.sync

import errors.ErrorStateWithRetry

/**
 * The retry of a background-editor error (kind 8 the crop screen, kind 9 the edit-background
 * screen, the owner being that fragment): runs the failed step of the error state again.
 */
class h_2(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val state: Any) : () -> Unit {
    override fun invoke() {
        (state as ErrorStateWithRetry).retryEvent?.retry()
    }
}
