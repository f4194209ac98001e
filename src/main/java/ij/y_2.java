package ij;

import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty1;

/** Kotlin's reflection factory under the name the generated controllers reach it by. */
public final class y_2 {
    public KMutableProperty1<?, ?> mutableProperty1(MutablePropertyReference1 property) {
        return Reflection.mutableProperty1(property);
    }
}
