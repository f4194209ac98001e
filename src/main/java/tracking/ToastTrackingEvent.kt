package tracking

import analytics.AnalyticsTracker
import android.os.Bundle

/** An analytics event that a toast logs at one point of its life (shown, timed out, closed). */
class ToastTrackingEvent(val name: String) {
    fun log() {
        AnalyticsTracker.getInstance().eventLogger.logEvent(null, name, Bundle(), false)
    }
}
