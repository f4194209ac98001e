package hashing;

/** The hash the generated models start from: each (value, factor) pair is added, then multiplied. */
public final class HashHelper {
    private HashHelper() {
    }

    /** combine(h, f1, v1, f2, v2, ..., fn): ((h * f1 + v1) * f2 + v2) ... * fn. */
    public static int combine(int hash, int... factorsAndValues) {
        int result = hash;
        for (int i = 0; i < factorsAndValues.length; i++) {
            result = i % 2 == 0 ? result * factorsAndValues[i] : result + factorsAndValues[i];
        }
        return result;
    }
}
