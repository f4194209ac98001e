package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.helper.AppContextUtils;

/** Logs the app's analytics events to Firebase Analytics. */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    /** origin and the last flag are the call shape the screens use; only name and params are sent. */
    public void logEvent(String origin, String name, Bundle params, boolean global) {
        FirebaseAnalytics.getInstance(AppContextUtils.getContext()).logEvent(name, params);
    }

    public void b(String origin, String name, Bundle params, boolean global) {
        logEvent(origin, name, params, global);
    }
}
