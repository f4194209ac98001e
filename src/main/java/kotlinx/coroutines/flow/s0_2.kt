package kotlinx.coroutines.flow

/** A read-only view of a state flow (asStateFlow) under the name the Java view models use. */
class s0_2(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
