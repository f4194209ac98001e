package ixvelio.app.remove.data

import androidx.annotation.Keep

/** Remote Config SUBSCRIPTION_CONFIG: whether home opens the premium popup when it starts. */
@Keep
data class SubscriptionConfig(val shouldShowPremiumPopup: Boolean = false)
