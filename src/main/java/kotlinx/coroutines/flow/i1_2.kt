package kotlinx.coroutines.flow

/**
 * A MutableStateFlow under the name the Java view models (and the decompiled background editor)
 * use; j is its compareAndSet.
 */
open class i1_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun j(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
