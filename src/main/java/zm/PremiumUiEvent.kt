package zm

/** One-off events of the premium screens. */
sealed class PremiumUiEvent {
    object ShowLoading : PremiumUiEvent()
    object HideLoading : PremiumUiEvent()

    /** The plans could not be loaded. */
    object APIError : PremiumUiEvent()

    /** A purchase ended without payment; message is the billing service's answer. */
    data class PurchaseFailed(val message: String?) : PremiumUiEvent()

    /** A restore found no purchase. */
    object NothingToRestore : PremiumUiEvent()

    /** A purchase was made or restored here. */
    object Purchased : PremiumUiEvent()
}
