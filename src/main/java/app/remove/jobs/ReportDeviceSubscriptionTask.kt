/*
 * Gathers device, locale and app-version details, signs them through the repository, and sends
 * them as a transaction record by running PostPurchaseRecordTask inside withDefaultContext. Any
 * Exception thrown along the way is caught and logged instead of being propagated to the caller.
 */
package app.remove.jobs

import android.content.Context
import android.os.Build
import android.provider.Settings
import helper.withDefaultContext
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.Locale
import timber.log.Timber

internal class ReportDeviceSubscriptionTask(
    private val packageName: String,
    private val repository: SubscriptionRepository
) {
    suspend operator fun invoke() {
        try {
            val deviceId = Settings.Secure.getString(
                repository.context.contentResolver, Settings.Secure.ANDROID_ID
            )
            // Reads COUNTRY_CODE from the "snap_edit" preferences and falls back to the default
            // locale's country when it is missing.
            val countryCode = IxveLioApplication.instance
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getString("COUNTRY_CODE", null) ?: Locale.getDefault().country
            // Converts to whole seconds, so 1234567 ms becomes 1234.
            val now = System.currentTimeMillis() / 1000L
            val phoneName = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            val versionName = "4.6.3"
            val versionCode = 0

            // Eight fields are joined with "|" in the same order as the request's first eight
            // arguments, for example "id|android|pkg|US|1234|model|14|4.6.3". versionCode is left
            // out of the signed string.
            val paramsCombined = listOf(
                deviceId,
                "android",
                packageName,
                countryCode,
                now,
                phoneName,
                osVersion,
                versionName
            ).joinToString("|")
            // The signature is sent in the androidId slot of the request.
            val androidId = repository.createSignature(paramsCombined)
            withDefaultContext {
                PostPurchaseRecordTask(
                    repository,
                    deviceId,
                    packageName,
                    countryCode,
                    now,
                    phoneName,
                    osVersion,
                    versionName,
                    versionCode,
                    androidId
                ).invoke()
            }
        } catch (e: Exception) {
            val logger = Timber.Forest
            logger.tag("LogService")
            logger.e(e, "Unable to submit acknowledgePurchase")
            logger.e(e)
        }
    }
}
