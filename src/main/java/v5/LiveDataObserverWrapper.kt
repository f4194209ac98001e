package v5

import androidx.lifecycle.Observer
import functions.ViewInflater

/** A LiveData observer that hands each value to a function (kind 2: the premium screens' purchase state). */
class LiveDataObserverWrapper(kind: Int, private val function: ViewInflater) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
