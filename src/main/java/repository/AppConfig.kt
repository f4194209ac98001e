package repository

import app.remove.jobs.AccessGate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import ixvelio.app.remove.data.SubscriptionConfig
import timber.log.Timber
import tools.ToolItem

/** The tools lists from Remote Config: the home grid's and the tools sheet's, in order. */
class ToolsConfig(
    @JvmField val homeTools: List<ToolItem> = emptyList(),
    @JvmField val bottomSheetTools: List<ToolItem> = emptyList(),
)

/** Typed reads of the app's Remote Config values (their defaults are res/xml/remote_config_defaults.xml). */
object AppConfig {
    const val TOOLS_CONFIG = "TOOLS_CONFIG"
    const val SUBSCRIPTION_CONFIG = "SUBSCRIPTION_CONFIG"
    const val HOME_BANNER_AD_ENABLED = "HOME_BANNER_AD_ENABLED"

    private val gson = Gson()

    /** Read once per process, like the other start-up settings. */
    @JvmField
    val subscriptionConfig: Lazy<SubscriptionConfig?> = lazy {
        fromJson(SubscriptionConfig::class.java, FirebaseRemoteConfig.getInstance().getString(SUBSCRIPTION_CONFIG))
    }

    /** Ids the app does not know (Gson reads them as null) are left out. */
    @JvmStatic
    fun getToolsConfig(): ToolsConfig {
        val config = fromJson(ToolsConfig::class.java, FirebaseRemoteConfig.getInstance().getString(TOOLS_CONFIG))
            ?: return ToolsConfig()
        return ToolsConfig(config.homeTools.orEmpty().filterNotNull(), config.bottomSheetTools.orEmpty().filterNotNull())
    }

    /** Null for a blank or malformed value. */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            Timber.w(e, "bad config value for %s", type.simpleName)
            null
        }
    }

    @JvmStatic
    fun isBannerAdEnabled(): Boolean =
        AccessGate.shouldShowAds() && FirebaseRemoteConfig.getInstance().getBoolean(HOME_BANNER_AD_ENABLED)
}
