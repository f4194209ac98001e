package kotlinx.coroutines.flow

/** MutableStateFlow under the name the decompiled background editor uses: compareAndSet is j. */
interface i1_2<T> : MutableStateFlow<T> {
    fun j(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
