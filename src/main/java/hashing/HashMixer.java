package hashing;

/** The step of a generated hashCode: (hash + value's hash) * multiplier. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int combineHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
