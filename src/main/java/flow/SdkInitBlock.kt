package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view of a source flow chosen by kind. Kind 6 passes the values of a loading flag once loading has
 * stopped (false).
 */
class SdkInitBlock(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                6 -> if (value == false) collector.emit(value)
                else -> throw IllegalArgumentException("no flow of kind $kind")
            }
        }
    }
}
