package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.i1_2

/** Makes the state flows of the decompiled view models: a MutableStateFlow starting at value. */
object MutableFlowHolder {
    @JvmStatic
    fun <T> of(value: T): i1_2<T> = Holder(MutableStateFlow(value))

    private class Holder<T>(flow: MutableStateFlow<T>) : i1_2<T>, MutableStateFlow<T> by flow
}
