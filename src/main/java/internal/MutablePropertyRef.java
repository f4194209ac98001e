package internal;

/** Kotlin's mutable property reference (owner, name, JVM getter signature, flags). */
public class MutablePropertyRef extends ij.n_2 implements reflect.KProperty {
    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
