package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** bundleOf(key to value) for one pair, under the name the restoration actions call. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, Object value) {
        return BundleKt.bundleOf(new Pair<>(key, value));
    }
}
