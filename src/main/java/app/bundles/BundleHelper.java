package app.bundles;

import android.os.Bundle;

/** Bundles the analytics events start from. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /** A bundle holding one string. */
    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
