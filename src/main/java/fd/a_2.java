package fd;

import analytics.AnalyticsTracker;

/** The name some screens reach the analytics tracker by. */
public final class a_2 {
    private a_2() {
    }

    public static AnalyticsTracker a() {
        return AnalyticsTracker.getInstance();
    }
}
