package ij;

/** Holds the reflection factory the generated controllers make property references with (a). */
public final class x_2 {
    public static final y_2 a = new y_2();

    private x_2() {
    }
}
