package outline;

import internal.MutablePropertyRef;
import reflect.KProperty;

/** Outlined helpers of the text menu's generated code. */
public final class Outlines {
    private Outlines() {
    }

    /** A mutable property reference made through the reflection factory. */
    public static KProperty propertyReference(Class owner, String name, String signature, int flags, ij.y_2 factory) {
        return (KProperty) factory.mutableProperty1(new MutablePropertyRef(owner, name, signature, flags));
    }

    /** The generated models' hash of their unused slots: ((((h*m1+a1)*m2+a2)*m3+a3)*m4+a4)*m5. */
    public static int hashChain(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return n0.b_2.f(h, m1, a1, m2, a2, m3, a3, m4, a4, m5);
    }
}
