package ui;

/**
 * The value the decompiled code returns where Kotlin returns Unit (its callers never read it). The
 * remove-background code declares it as ui.n_2, so a is of this type rather than Kotlin's Unit; the
 * other screens only return it as an Object.
 */
public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
