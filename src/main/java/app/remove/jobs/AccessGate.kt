package app.remove.jobs

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import ixvelio.app.remove.util.SubscriptionUtils
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helper.RemoteConfigHelper
import ixvelio.app.remove.data.ProfilePhotoConfig

/** The app's gates on what a user may see. */
object AccessGate {
    private val json = Json { ignoreUnknownKeys = true }

    /** Ads are shown to users who are not premium. */
    @JvmStatic
    fun shouldShowAds(): Boolean = !runBlocking { SubscriptionUtils.isPremium() }

    /** The premium plans on offer, from Remote Config (PREMIUM_PLANS); null when that cannot be read. */
    @JvmStatic
    fun getPlans(): List<PlanConfig>? = try {
        json.decodeFromString<List<PlanConfig>>(Firebase.remoteConfig.getString("PREMIUM_PLANS"))
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * The sky editor's save gate (the name reads inverted): true for a user who is not premium, who
     * gets the tier choice before saving; a premium user saves at once.
     */
    @JvmStatic
    fun hasAccess(): Boolean = !runBlocking { SubscriptionUtils.isPremium() }

    /** Whether the screens load their banners. */
    /** Whether saving a result is behind a rewarded ad: for users who are not premium (added for issue 16). */
    @JvmStatic
    fun isRestricted(): Boolean = shouldShowAds()

    @JvmStatic
    fun isAdsEnabled(): Boolean = shouldShowAds()

    /**
     * Whether a save of the remove-background editors needs premium: for a user without it when
     * Remote Config (PREMIUM_FEATURES, a JSON list of feature keys) lists remove_background.
     */
    @JvmStatic
    fun isLocked(): Boolean = !runBlocking { SubscriptionUtils.isPremium() } && try {
        json.decodeFromString<List<String>>(FirebaseRemoteConfig.getInstance().getString("PREMIUM_FEATURES")).contains("remove_background")
    } catch (e: IllegalArgumentException) {
        false
    }

    /** The main remove-background editor's name for the same gate. */
    @JvmStatic
    fun requiresUpgrade(): Boolean = isLocked()

    /** The app config from Remote Config (its in-app defaults until a fetch succeeds). */
    @JvmStatic
    fun getConfig(): RemoteAppConfig =
        RemoteConfigHelper.parseJson(RemoteAppConfig::class.java, FirebaseRemoteConfig.getInstance().getString("APP_CONFIG"))
            ?: RemoteAppConfig()

    /** The profile-photo settings from Remote Config (PROFILE_PHOTO_CONFIG): its colours and fixed size. */
    @JvmStatic
    fun getColorConfig(): ProfilePhotoConfig =
        RemoteConfigHelper.parseJson(ProfilePhotoConfig::class.java, FirebaseRemoteConfig.getInstance().getString("PROFILE_PHOTO_CONFIG"))
            ?: ProfilePhotoConfig()

    /** The profile-photo output as Remote Config selects it now: its fixed dimension, if any. */
    @JvmStatic
    fun currentSelection(): ProfilePhotoConfig = getColorConfig()
}

/** A plan as Remote Config sets it out: which billing product, whether it is shown, and where. */
@Serializable
data class PlanConfig(val productId: String? = null, val show: Boolean = false, val order: Int = 0)
