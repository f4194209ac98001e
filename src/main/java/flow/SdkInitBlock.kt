package flow

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view of a source flow chosen by kind. Kind 6 passes the values of a loading flag once loading has
 * stopped (false); kind 10 maps the app's preferences to the PRO_USER flag (false while unset).
 */
class SdkInitBlock(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                6 -> if (value == false) collector.emit(value)
                10 -> collector.emit((value as Preferences)[booleanPreferencesKey("PRO_USER")] ?: false)
                else -> throw IllegalArgumentException("no flow of kind $kind")
            }
        }
    }
}
