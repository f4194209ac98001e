package internal;

import reflect.Property;

/** The reference to a delegated property of a class, as the decompiled controllers list them. */
public class MutablePropertyReference implements Property {
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public MutablePropertyReference(Class<?> owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String getName() {
        return name;
    }
}
