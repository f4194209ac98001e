package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * One premium plan as the billing service sells it. A subscription's prices come from its offer:
 * a free phase is the trial, a paid phase before the base plan is the introductory price; a one-time
 * (in-app) product is the lifetime plan. Periods are ISO-8601 ("P1W", "P1M").
 */
class PremiumPlan(val details: ProductDetails) {
    /** A promotional offer (trial, introductory price) when the user may have one, else the base plan. */
    val offer: ProductDetails.SubscriptionOfferDetails? =
        details.subscriptionOfferDetails?.let { offers -> offers.firstOrNull { it.offerId != null } ?: offers.firstOrNull() }
    private val phases = offer?.pricingPhases?.pricingPhaseList.orEmpty()
    private val basePhase = phases.lastOrNull()
    private val trialPhase = phases.firstOrNull { it !== basePhase && it.priceAmountMicros == 0L }
    private val introPhase = phases.firstOrNull { it !== basePhase && it.priceAmountMicros > 0L }

    fun productId(): String = details.productId

    fun title(): String = details.name

    fun isSubscription(): Boolean = details.productType == BillingClient.ProductType.SUBS

    fun isLifetime(): Boolean = details.productType == BillingClient.ProductType.INAPP

    fun getSubscriptionType(): String = details.productType

    /** How long one payment lasts, for the expiry; a lifetime plan has none. */
    fun getDuration(): String? = if (isLifetime()) null else basePhase?.billingPeriod

    fun hasFreeTrial(): Boolean = trialPhase != null

    fun freeTrialPeriod(): String = trialPhase?.billingPeriod.orEmpty()

    fun hasIntroductoryOffer(): Boolean = introPhase != null

    fun introductoryPeriod(): String = (introPhase ?: basePhase)?.billingPeriod.orEmpty()

    fun introductoryCycles(): Int = introPhase?.billingCycleCount ?: 1

    /** The price paid first: the introductory price, else the regular one. */
    fun offerPrice(): String = introPhase?.formattedPrice ?: regularPrice()

    fun regularPrice(): String = basePhase?.formattedPrice ?: details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()

    fun billingPeriod(): String = basePhase?.billingPeriod.orEmpty()

    /** The unit the regular price is paid for: "Week", "Month", "Year", or "Lifetime". */
    fun billingPeriodLabel(): String = when {
        isLifetime() -> "Lifetime"
        billingPeriod().endsWith("Y") -> "Year"
        billingPeriod().endsWith("M") -> "Month"
        billingPeriod().endsWith("W") -> "Week"
        else -> "Day"
    }
}
