package ixvelio.app.remove.repository

import app.network.ApiService
import app.remove.jobs.ReportDeviceSubscriptionTask
import ixvelio.app.remove.R
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.koin.java.KoinJavaComponent
import android.app.Activity
import android.content.Context
import app.prefs.PreferenceStore
import app.remove.jobs.AccessGate
import app.remove.jobs.VerifyPurchaseTask
import app.util.delay.DimensionUtils
import billing.PremiumPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import ixvelio.app.remove.error.AcknowledgeFailedException
import ixvelio.app.remove.error.GetProductsFailedException
import ixvelio.app.remove.error.GoogleBillingException
import ixvelio.app.remove.error.PurchaseFailedException
import ixvelio.app.remove.error.QueryPurchasedFailedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Google Play billing for the app: the products of the configured plans, the purchases the user owns,
 * and the PRO_USER flag that follows them. newBillingClient makes the billing client that reports
 * purchases back to this repository.
 */
class SubscriptionRepository(val context: Context, newBillingClient: (PurchasesUpdatedListener) -> BillingClient) :
    PurchasesUpdatedListener {
    /** Outlives the screens, so bookkeeping started for a purchase is not cancelled with a screen. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val billingClient: BillingClient? = newBillingClient(this)

    /** The billing products of the configured plans; null until they are loaded. */
    val plans = MutableStateFlow<List<PremiumPlan>?>(null)

    /** The paid purchases the user owns. */
    val purchases = MutableStateFlow<List<Purchase>>(emptyList())

    /** Each paid purchase the billing service hands over, with its plan, for the screens' bookkeeping. */
    val purchaseUpdates = MutableSharedFlow<List<Pair<PremiumPlan?, Purchase>>>(extraBufferCapacity = 8)

    /** Purchase flows that ended without a paid purchase. */
    val purchaseErrors = MutableSharedFlow<PurchaseFailedException>(extraBufferCapacity = 8)

    /** The partner API, which the purchase bookkeeping reports each purchase to. */
    val apiService: ApiService by lazy { KoinJavaComponent.get(ApiService::class.java) }

    /** HMAC-SHA256 (hex) of the report's fields, keyed with the app's API key, for the partner API to check. */
    fun createSignature(params: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(context.getString(R.string.api_key).toByteArray(), "HmacSHA256"))
        return mac.doFinal(params.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    fun hasSubscription(): Boolean = purchases.value.isNotEmpty()

    fun planOf(purchase: Purchase): PremiumPlan? = plans.value?.firstOrNull { it.productId() == purchase.products.firstOrNull() }

    private suspend fun connect() {
        val client = billingClient ?: throw GoogleBillingException("No billing client")
        if (client.isReady) return
        val result = suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build())
                    }
                }
            })
        }
        if (result.responseCode != BillingResponseCode.OK) throw GoogleBillingException("Billing setup failed: ${result.debugMessage}")
    }

    /** Connects and loads the billing products of the configured plans; false when they cannot be had. */
    suspend fun refresh(): Boolean = try {
        connect()
        val ids = AccessGate.getPlans().orEmpty().mapNotNull { it.productId }
        plans.value = (queryProducts(ids, ProductType.SUBS) + queryProducts(ids, ProductType.INAPP)).map { PremiumPlan(it) }
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.tag("LogService").e(e, "Unable to load the premium plans")
        false
    }

    private suspend fun queryProducts(ids: List<String>, type: String): List<ProductDetails> {
        if (ids.isEmpty()) return emptyList()
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        val result = billingClient!!.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
        if (result.billingResult.responseCode != BillingResponseCode.OK) throw GetProductsFailedException(result.billingResult.debugMessage)
        return result.productDetailsList.orEmpty()
    }

    suspend fun queryInAppPurchases(): List<Purchase> = queryPurchases(ProductType.INAPP)

    suspend fun querySubscriptionPurchases(): List<Purchase> = queryPurchases(ProductType.SUBS)

    private suspend fun queryPurchases(type: String): List<Purchase> {
        connect()
        val result = billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
        if (result.billingResult.responseCode != BillingResponseCode.OK) throw QueryPurchasedFailedException(result.billingResult.debugMessage)
        return result.purchasesList
    }

    /**
     * Keeps the paid ones of these purchases as owned (a pending payment is not paid), acknowledges
     * those not yet acknowledged, and sets PRO_USER from what is owned.
     */
    suspend fun saveAll(list: List<Purchase>) {
        val paid = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in paid) {
            if (!purchase.isAcknowledged && !VerifyPurchaseTask(purchase.purchaseToken, this)()) {
                throw AcknowledgeFailedException("Unable to acknowledge ${purchase.products}")
            }
        }
        purchases.value = purchases.value.filter { old -> paid.none { it.purchaseToken == old.purchaseToken } } + paid
        DimensionUtils.getInstance(context).setProUser(purchases.value.isNotEmpty())
    }

    /**
     * Once the stored expiry of a subscription has passed, only what the billing service still lists
     * stays owned.
     */
    suspend fun checkExpiry() {
        val prefs = PreferenceStore.preferences()
        val expiredAt = prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0L)
        if (prefs.getBoolean("IS_LIFETIME", false) || expiredAt == 0L || expiredAt > System.currentTimeMillis()) return
        val owned = (queryInAppPurchases() + querySubscriptionPurchases()).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        purchases.value = owned
        DimensionUtils.getInstance(context).setProUser(owned.isNotEmpty())
    }

    /** Opens the billing service's purchase flow for the plan; its answer comes to onPurchasesUpdated. */
    fun launchPurchase(activity: Activity, plan: PremiumPlan): BillingResult {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(plan.details)
        plan.offer?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        return billingClient?.launchBillingFlow(activity, params)
            ?: BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build()
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        val paid = list.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (result.responseCode != BillingResponseCode.OK || paid.isEmpty()) {
            if (result.responseCode != BillingResponseCode.USER_CANCELED) {
                purchaseErrors.tryEmit(PurchaseFailedException("${result.responseCode}: ${result.debugMessage}"))
            }
            return
        }
        scope.launch {
            try {
                saveAll(paid)
                ReportDeviceSubscriptionTask(context.packageName, this@SubscriptionRepository).invoke()
                purchaseUpdates.emit(paid.map { planOf(it) to it })
            } catch (e: Throwable) {
                Timber.tag("LogService").e(e, "Unable to keep the purchase")
                purchaseErrors.emit(PurchaseFailedException(e.message ?: "Unable to keep the purchase"))
            }
        }
    }
}
