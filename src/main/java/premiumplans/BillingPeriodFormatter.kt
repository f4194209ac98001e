package premiumplans

import android.content.res.Resources
import ixvelio.app.remove.R
import org.joda.time.Period

/**
 * The app's billing-period wording for the plan screens: an ISO-8601 period such as "P3D" or "P1M"
 * as "3 days" or "1 month"; o() words the period repeated count times ("P1M" x 3 is "3 months").
 */
object BillingPeriodFormatter {
    @JvmStatic
    fun p(period: String, resources: Resources): String = o(resources, period, 1)

    @JvmStatic
    fun o(resources: Resources, period: String, count: Int): String {
        val parsed = try {
            Period.parse(period)
        } catch (e: IllegalArgumentException) {
            return period
        }
        val (unit, amount) = when {
            parsed.years > 0 -> R.plurals.premium_period_year to parsed.years
            parsed.months > 0 -> R.plurals.premium_period_month to parsed.months
            parsed.weeks > 0 -> R.plurals.premium_period_week to parsed.weeks
            else -> R.plurals.premium_period_day to parsed.days
        }
        val total = amount * count
        return resources.getQuantityString(unit, total, total)
    }
}
