package ixvelio.app.remove.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The premium check as a coroutine block, for the screens that run it with runBlocking. */
class ProStatusQuery(completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = SubscriptionUtils.isPremium()
}
