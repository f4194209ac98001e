/*
 * Acknowledges a purchase token with the billing client and reports whether the response code was
 * OK.
 */
package app.remove.jobs

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.acknowledgePurchase
import ixvelio.app.remove.repository.SubscriptionRepository

internal class VerifyPurchaseTask(private val purchaseToken: String?, private val repository: SubscriptionRepository) {

    suspend operator fun invoke(): Boolean {
        // A null token fails here, before any billing call is made.
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val purchaseResult = repository.billingClient?.acknowledgePurchase(params)
        // With no billing client, the safe call yields null and invoke returns false instead of
        // throwing.
        return purchaseResult?.run { responseCode == BillingClient.BillingResponseCode.OK } ?: false
    }
}
