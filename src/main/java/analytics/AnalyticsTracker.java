/*
 * Gives the screens one shared tracker through three equivalent static getters. Its five public
 * fields all hold EventLogger.INSTANCE, and logEvent forwards there with a null origin and the
 * flag false, so every path reaches the same Firebase Analytics logger.
 */
package analytics;

/** The one analytics entry point; its fields are the names the screens reach the logger by. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public final EventLogger client = EventLogger.INSTANCE;
    public final EventLogger eventLogger = EventLogger.INSTANCE;
    public final EventLogger analytics = EventLogger.INSTANCE;
    public final EventLogger a = EventLogger.INSTANCE;
    public final EventLogger tracker = EventLogger.INSTANCE;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public static AnalyticsTracker getAnalytics() {
        return INSTANCE;
    }

    public static AnalyticsTracker get() {
        return INSTANCE;
    }

    public void logEvent(String name, android.os.Bundle params) {
        analytics.logEvent(null, name, params, false);
    }
}
