/*
 * Application entry point that wires global services in a fixed order: logging, Stetho, Firebase
 * and remote-config defaults, then Koin, and only after Koin starts does it resolve the token
 * repository and notification helper. It then creates the two notification channels and, from
 * stored preferences and install times, either fetches the install referrer or registers the
 * device in the background. The Koin dependencies are declared as lazy fields, and saveReferrer
 * reuses the registrar created in onCreate.
 */
package ixvelio.app.remove

import android.app.Application
import android.app.NotificationManager
import app.device.DeviceRegistrar
import app.di.GeneratedComponent
import app.di.appModules
import app.di.hostModule
import app.di.networkModule
import app.di.homeModule
import timber.log.Timber.DebugTree as LogTree
import app.picker.NotificationHelper
import app.prefs.PreferenceStore
import app.token.TokenRepository
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class IxveLioApplication : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws because the property is
         * lateinit.
         */
        lateinit var instance:IxveLioApplication
    }
    /**
     * Stays null unless one of the two branches in onCreate created it, in which case saveReferrer
     * skips registration.
     */
    var deviceRegistrar: DeviceRegistrar? = null
    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(LogTree())
        Stetho.initializeWithDefaults(this)
        FirebaseApp.initializeApp(this)
        Firebase.analytics.setUserProperty("ENV", "PRODUCTION")
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModules, app.di.premiumModule, hostModule, networkModule, homeModule, app.di.onboardingModule, app.di.skyWizardModule, app.di.enhanceModule, app.di.animeModule, app.di.editorModule, app.di.profilePhotoModule, app.di.restyleModule, app.di.restorationModule, app.di.pickerModule, app.di.photoEditorModule, app.di.removeBackgroundModule, app.di.mergedFactoriesModule)
        }
        // Reading value resolves the repository from Koin, so this must run after startKoin above.
        startupHelper.value.client.start()


        val helper by notificationHelper
        helper.createChannel(
            NotificationManager.IMPORTANCE_DEFAULT,
            "general_channel_id",
            helper.context.getString(R.string.notification_general_channel_name),
            null
        )
        helper.createChannel(
            NotificationManager.IMPORTANCE_HIGH,
            "news_channel_id",
            helper.context.getString(R.string.notification_news_channel_name),
            helper.context.getString(R.string.notification_news_channel_des)
        )

        val packageManager = packageManager
        // A firstInstallTime equal to lastUpdateTime means the package has not been updated since
        // it was installed.
        val packageInfo = packageManager.getPackageInfo("ixvelio.app.remove", 0)

        // Exactly one of these two branches can run, since this one needs registered or updated
        // and the next needs neither; for example, an updated app with no stored referrer fetches
        // it even if the device was never registered.
        if ((PreferenceStore.readBoolean("REGISTERED_DEVICE_TOKEN", false, PreferenceStore.defaultPrefs()) || packageInfo.firstInstallTime != packageInfo.lastUpdateTime) && PreferenceStore.readString(PreferenceStore.defaultPrefs(), "REFERRER") == null) {
            deviceRegistrar = DeviceRegistrar(this)
            CoroutineScope(Dispatchers.IO).launch {
                deviceRegistrar!!.fetchReferrer()
            }
        }
        // Fresh install whose device token has not been registered yet
        if (!PreferenceStore.readBoolean("REGISTERED_DEVICE_TOKEN", false, PreferenceStore.defaultPrefs()) && packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
            deviceRegistrar = DeviceRegistrar(this)

            CoroutineScope(Dispatchers.IO).launch {
                deviceRegistrar!!.register()
            }
        }
    }

    /**
     * Stores the referrer first, then registers with it only while the token is unregistered,
     * using whichever registrar onCreate left in place.
     */
    fun saveReferrer(referrer: String?) {
        PreferenceStore.writeString(PreferenceStore.defaultPrefs(), "REFERRER", referrer)
        if (!(PreferenceStore.readBoolean("REGISTERED_DEVICE_TOKEN", false, PreferenceStore.defaultPrefs()))) {
            CoroutineScope(Dispatchers.IO).launch {
                deviceRegistrar?.register(referrer)
            }
        }
    }

    private val notificationHelper: kotlin.Lazy<NotificationHelper>
    private val startupHelper: kotlin.Lazy<TokenRepository>
    private val appComponent: kotlin.Lazy<GeneratedComponent>

    /**
     * inject only builds Lazy wrappers here, so nothing is resolved at construction time; each
     * value must first be read after startKoin has run in onCreate.
     */
    init {
        notificationHelper = inject<NotificationHelper>()
        startupHelper = inject<TokenRepository>()
        appComponent = inject<GeneratedComponent>()
    }

}
