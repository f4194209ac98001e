package base;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** A key and its value for an analytics bundle (Kotlin's `key to value`). */
public final class ValuePair {
    public final String first;
    public final Object second;

    public ValuePair(String first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Kotlin's bundleOf over these pairs. */
    public static Bundle bundleOf(ValuePair... pairs) {
        Pair[] entries = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new Pair<>(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(entries);
    }
}
