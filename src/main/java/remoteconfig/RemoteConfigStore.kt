package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's Remote Config values (res/xml/remote_config_defaults.xml until a fetch succeeds). */
object RemoteConfigStore {
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
