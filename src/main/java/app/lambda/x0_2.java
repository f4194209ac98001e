package app.lambda;

/** One step of a Kotlin data-class hashCode: (hash + text.hashCode()) * factor. */
public final class x0_2 {
    private x0_2() {
    }

    public static int c(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}
