package n0;

/** Makes the property references of delegated properties. */
public final class b_2 {
    private b_2() {
    }

    /** The reference to the mutable property name of owner, made by factory. */
    public static pj.f_2 i(Class owner, String name, String signature, int flags, ij.y_2 factory) {
        return (pj.f_2) factory.mutableProperty1(new ij.n_2(owner, name, signature, flags));
    }
}
