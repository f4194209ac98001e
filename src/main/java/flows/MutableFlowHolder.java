package flows;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.i1_2;

/**
 * MutableStateFlow(value) under the names the view models call: create, and of for the decompiled
 * background editor. Both give an i1_2, the MutableStateFlow whose j is compareAndSet.
 */
public final class MutableFlowHolder {
    private MutableFlowHolder() {
    }

    public static <T> i1_2<T> create(T value) {
        return new i1_2<>(value);
    }

    public static <T> i1_2<T> of(T value) {
        return new i1_2<>(value);
    }

    public static <T> MutableStateFlow<T> createStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
