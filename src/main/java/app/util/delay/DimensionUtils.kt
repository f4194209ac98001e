// Minimal for issue 7; issue 6 owns it.
package app.util.delay

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** The app's DataStore of settings (the PRO_USER flag among them), one per application. */
class DimensionUtils private constructor(val context: Context) {
    private val store: DataStore<Preferences> =
        PreferenceDataStoreFactory.create(produceFile = { context.preferencesDataStoreFile("settings") })

    fun getValues() = store.data

    companion object {
        @Volatile
        private var instance: DimensionUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DimensionUtils {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: DimensionUtils(app).also { instance = it }
        }
    }
}
