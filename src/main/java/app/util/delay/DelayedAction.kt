/*
 * Suspends for delayMillis, then runs action once; cancellation during the wait skips the action.
 */
package app.util.delay

import kotlinx.coroutines.delay

suspend fun delayedAction(
    delayMillis: Long,
    action: () -> Unit,
) {
    delay(delayMillis)
    action.invoke()
}
