package app.remove.jobs

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helper.RemoteConfigHelper

/** The app's gates on what a user may see. */
object AccessGate {
    /** Ads are shown to users who are not premium; the premium state joins here with its issue. */
    @JvmStatic
    fun shouldShowAds(): Boolean = true

    /** Whether the screens load their banners. */
    @JvmStatic
    fun isAdsEnabled(): Boolean = shouldShowAds()

    /** The app config from Remote Config (its in-app defaults until a fetch succeeds). */
    @JvmStatic
    fun getConfig(): RemoteAppConfig =
        RemoteConfigHelper.parseJson(RemoteAppConfig::class.java, FirebaseRemoteConfig.getInstance().getString("APP_CONFIG"))
            ?: RemoteAppConfig()
}
