// Minimal for issue 4; issue 6 owns it.
package ixvelio.app.remove.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Whether the user is premium. The premium state (billing, PRO_USER) comes with issue 6; until
 * then no purchase exists in the build, so no user is premium.
 */
class ProStatusQuery(completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = false
}
