/*
 * Holds the fields of one transaction record and sends them in a single postTransaction call when
 * invoked. The call's result is returned unchanged.
 */
package app.remove.jobs

import ixvelio.app.remove.repository.SubscriptionRepository

internal class PostPurchaseRecordTask(
    private val repository: SubscriptionRepository,
    private val deviceId: String,
    private val packageName: String,
    private val countryCode: String,
    private val timestamp: Long,
    private val phoneName: String,
    private val osVersion: String,
    private val versionName: String,
    private val versionCode: Int,
    private val androidId: String
) {
    /**
     * The argument order must match postTransaction's parameters, and "android" is always passed
     * as the second value.
     */
    suspend operator fun invoke() = repository.apiService.postTransaction(
        deviceId,
        "android",
        packageName,
        countryCode,
        timestamp,
        phoneName,
        osVersion,
        versionName,
        versionCode,
        androidId
    )
}
