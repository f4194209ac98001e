package helper

import ixvelio.app.remove.util.SubscriptionUtils
import kotlinx.coroutines.runBlocking

/** Which features a free user pays for with a rewarded video. */
object FeatureAccess {
    /** A user who is not premium watches a rewarded video (or goes premium) before a gated result. */
    @JvmStatic
    fun requiresRewardAd(): Boolean = !runBlocking { SubscriptionUtils.isPremium() }
}
