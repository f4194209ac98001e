package app.device

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import app.network.ApiService
import app.prefs.PreferenceStore
import app.util.safeApiCall
import installreferrer.InstallReferrerProxy
import installreferrer.PlayStoreReferrerService
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel
import java.util.Locale
import java.util.UUID
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Registers this install with the partner API (register_token.php) once: the device's id, the
 * app's package, version and version code, the OS version, phone model, country (from the IP-info
 * service, kept as COUNTRY_CODE), install referrer and whether the Play Store installed it. The app
 * has no push messaging service, so it has no push token to send as token_id. A registration
 * the server took sets REGISTERED_DEVICE_TOKEN; one it refused is tried again at the
 * next start. It also asks the Play Store's install referrer service for the referrer and hands it
 * to IxveLioApplication.saveReferrer.
 */
class DeviceRegistrar(private val application: Application) {
    private val apiService: ApiService = GlobalContext.get().get()

    suspend fun register(referrer: String? = null) {
        val prefs = PreferenceStore.defaultPrefs()
        if (PreferenceStore.readBoolean(REGISTERED, false, prefs)) return
        val packageName = application.packageName
        val packageInfo = application.packageManager.getPackageInfo(packageName, 0)
        val country = country()
        val result = safeApiCall {
            apiService.registerToken(
                deviceId(),
                "", // token_id: no push token
                PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
                packageName,
                Build.VERSION.RELEASE,
                packageInfo.versionName ?: "",
                Build.MODEL,
                country,
                referrer ?: PreferenceStore.readString(prefs, "REFERRER") ?: "",
                installerPackage() == PLAY_STORE,
            )
        }
        if (result is CustomResult.Success) {
            PreferenceStore.putBoolean(REGISTERED, true, prefs)
        } else {
            Timber.w((result as CustomResult.Error).exception, "device registration failed (%d)", result.errorCode)
        }
    }

    /** The install referrer from the Play Store's referrer service; null when it is not available. */
    suspend fun fetchReferrer() {
        val referrer = try {
            val request = Bundle().apply { putString("package_name", application.packageName) }
            InstallReferrerProxy(PlayStoreReferrerService.bind(application)).requestReferrer(request)?.getString("install_referrer")
        } catch (e: Exception) {
            Timber.w(e, "install referrer not available")
            null
        }
        (application as IxveLioApplication).saveReferrer(referrer)
    }

    /** ANDROID_ID; on a device that has none, an id made for this install and kept as DEVICE_ID. */
    private fun deviceId(): String {
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }?.let { return it }
        val prefs = PreferenceStore.defaultPrefs()
        return PreferenceStore.readString(prefs, "DEVICE_ID")
            ?: UUID.randomUUID().toString().also { PreferenceStore.writeString(prefs, "DEVICE_ID", it) }
    }

    /** The country the IP-info service places this device in, kept as COUNTRY_CODE; else the locale's. */
    private suspend fun country(): String {
        val prefs = PreferenceStore.defaultPrefs()
        PreferenceStore.readString(prefs, "COUNTRY_CODE")?.let { return it }
        val result = safeApiCall { apiService.getIpInfo() }
        val country = ((result as? CustomResult.Success)?.data as? IpInfoModel)?.getCountry()
        if (country.isNullOrBlank()) return Locale.getDefault().country
        PreferenceStore.writeString(prefs, "COUNTRY_CODE", country)
        return country
    }

    /** The package that installed the app, or null when none is known (installed by hand). */
    @Suppress("DEPRECATION")
    private fun installerPackage(): String? = try {
        if (Build.VERSION.SDK_INT >= 30) {
            application.packageManager.getInstallSourceInfo(application.packageName).installingPackageName
        } else {
            application.packageManager.getInstallerPackageName(application.packageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private companion object {
        const val REGISTERED = "REGISTERED_DEVICE_TOKEN"
        const val PLAY_STORE = "com.android.vending"
    }
}
