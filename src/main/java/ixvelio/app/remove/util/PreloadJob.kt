// Minimal for issue 3; issue 6 owns it.
package ixvelio.app.remove.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The premium flag as a block that Java runs with runBlocking. Issue 6 joins the premium state
 * (DataStore PRO_USER); until then no user is premium.
 */
class PreloadJob(completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = false
}
