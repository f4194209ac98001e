package internal;

/** Holds the reflection factory property references are made with. */
public final class ReflectionSupport {
    public static final ij.y_2 factory = ij.x_2.a;

    private ReflectionSupport() {
    }
}
