package callbacks

import ixvelio.app.remove.util.FlowObserver
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands a flow's values on, chosen by kind for its owner. Kind 8: a FlowObserver's values go to
 * its collector block.
 */
class FlowObserverCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                ((owner as FlowObserver).collector as suspend (Any?) -> Any?).invoke(value)
            }
            else -> throw IllegalArgumentException("no collector of kind $kind")
        }
    }
}
