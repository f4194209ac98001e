package com.google.android.gms.internal.measurement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** The name the screens reach Kotlin's lazy(mode, initializer) by. */
public final class m3_2 {
    private m3_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Lazy L(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
