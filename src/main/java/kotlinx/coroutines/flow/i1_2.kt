package kotlinx.coroutines.flow

/** A MutableStateFlow under the name the Java view models use; j is its compareAndSet. */
class i1_2(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun j(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)
}
