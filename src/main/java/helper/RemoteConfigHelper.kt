package helper

import app.remove.jobs.AccessGate
import app.remove.jobs.RemoteAppConfig
import com.google.gson.Gson

/** Reads the JSON values of Remote Config into the app's config classes. */
object RemoteConfigHelper {
    private val gson = Gson()

    /** Null for an empty value or one that does not parse. */
    @JvmStatic
    fun <T> parseJson(type: Class<T>, json: String?): T? =
        if (json.isNullOrBlank()) null else runCatching { gson.fromJson(json, type) }.getOrNull()

    /** The app config (APP_CONFIG), which also holds the image sizes the enhance upload allows. */
    @JvmStatic
    fun settings(): RemoteAppConfig = AccessGate.getConfig()
}
