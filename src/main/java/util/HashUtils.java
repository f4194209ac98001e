package util;

import java.util.List;

/** The step of a generated hashCode for a list field: (hash + list's hash) * multiplier. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineHash(List value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
