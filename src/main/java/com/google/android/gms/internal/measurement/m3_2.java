package com.google.android.gms.internal.measurement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** The name the screens reach Kotlin's lazy(mode, initializer) by. */
public final class m3_2 {
    private m3_2() {
    }

    /** Collects the flow into the collector while the owner lives (on its lifecycleScope). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static kotlinx.coroutines.Job K(kotlinx.coroutines.flow.Flow flow, androidx.lifecycle.LifecycleOwner owner, kotlinx.coroutines.flow.FlowCollector collector) {
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(collector, (kotlin.coroutines.Continuation) continuation));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Lazy L(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
