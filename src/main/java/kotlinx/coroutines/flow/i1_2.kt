package kotlinx.coroutines.flow

/** A MutableStateFlow under the name the Java view models use; j is its compareAndSet. */
open class i1_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    @Suppress("UNCHECKED_CAST")
    fun j(expect: Any?, update: Any?): Boolean = compareAndSet(expect as T, update as T)
}
