package hashing;

/** The hash steps of Epoxy's generated models, folded into one call. */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Starting from hash, multiplies by each odd-placed value and adds the one after it:
     * combine(h, 31, 0, 31) is (h * 31 + 0) * 31.
     */
    public static int combine(int hash, int... steps) {
        for (int i = 0; i < steps.length; i += 2) {
            hash *= steps[i];
            if (i + 1 < steps.length) {
                hash += steps[i + 1];
            }
        }
        return hash;
    }
}
