/*
 * Invokes the stored block with the supplied scope as its receiver, then returns.
 */
package ixvelio.app.remove.util

import kotlinx.coroutines.CoroutineScope

class ScopedBlockRunner(val block: suspend CoroutineScope.() -> Unit) {
    
    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
