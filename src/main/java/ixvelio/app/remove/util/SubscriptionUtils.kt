// Minimal for issue 7; issue 6 owns it.
package ixvelio.app.remove.util

/** The one "is premium" answer: the PRO_USER flag that only a purchase the billing service hands over sets. */
object SubscriptionUtils {
    @JvmStatic
    suspend fun isPremium(): Boolean = PreloadJob(null).run() as Boolean
}
