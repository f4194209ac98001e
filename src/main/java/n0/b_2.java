package n0;

import ij.y_2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/** Helpers of the app's generated models under the names they call. */
public final class b_2 {
    private b_2() {
    }

    /**
     * The hash of a generated model's unset fields: ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5.
     */
    public static int f(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }

    /** The property reference of a delegated property of owner, named and described as given. */
    public static KProperty<?> i(Class<?> owner, String name, String signature, int flags, y_2 factory) {
        return factory.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, flags));
    }
}
