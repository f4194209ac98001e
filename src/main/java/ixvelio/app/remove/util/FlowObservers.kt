@file:JvmName("FlowObservers")

package ixvelio.app.remove.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** A FlowObserver whose collector block is written in Kotlin (a suspend block given each value). */
@Suppress("UNCHECKED_CAST")
fun FlowObserver(owner: LifecycleOwner, flow: Flow<*>, collector: suspend (Any?) -> Unit): FlowObserver =
    FlowObserver(owner, flow, collector as Function2<Any?, Any?, Any?>)
