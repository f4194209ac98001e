package n0;

import ij.y_2;
import kotlin.reflect.KProperty;

/** Helpers of the app's generated models under the names they call. */
public final class b_2 {
    private b_2() {
    }

    /** One step of a data class's hashCode: (acc + value) * multiplier. */
    public static int e(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /**
     * The hash of a generated model's unset fields: ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5.
     */
    public static int f(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }

    /**
     * The reference to the mutable (delegated) property name of owner, described as given and made
     * by factory.
     */
    @SuppressWarnings("rawtypes")
    public static KProperty i(Class owner, String name, String signature, int flags, y_2 factory) {
        return factory.mutableProperty1(new ij.n_2(owner, name, signature, flags));
    }
}
