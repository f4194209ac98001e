package ij;

/** The reflection factory that property references are made with. */
public final class x_2 {
    public static final y_2 a = new y_2();

    private x_2() {
    }
}
