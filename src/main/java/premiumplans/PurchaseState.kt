package premiumplans

enum class PurchaseStatus { NOT_PURCHASED, PURCHASED }

/** Whether the user owns premium, and which plan, as the premium screens show it. */
data class PurchaseState(
    @JvmField val status: PurchaseStatus,
    @JvmField val isLifetime: Boolean = false,
    @JvmField val planTitle: String? = null,
)
