/*
 * Cycles a loading dialog's content text through texts every 1.5 seconds until the given scope
 * stops being active.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

class AutoTextCycler(
    private val owner: LoadingDialogFragment,
    private val texts: List<String>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(1500L)
        while (true) {
            val current = owner.binding.vContent.text.toString()
            val index = texts.indexOf(current)
            // Unknown text gives index -1 and picks texts[0]; the last entry wraps to first(),
            // which throws on an empty list.
            val next = if (index < texts.size - 1) texts[index + 1] else texts.first()
            owner.binding.vContent.text = next
            if (!scope.isActive) return
            delay(1500L)
        }
    }
}
