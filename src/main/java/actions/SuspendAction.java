package actions;

import kotlin.coroutines.Continuation;

/**
 * A suspend call that takes one value (compiled form: the value and the caller's continuation).
 * FlowCollectContinuation and FlowEmitContinuation are the continuations of such a call: on resume
 * they call run again with themselves, so the call picks up where it suspended.
 */
public interface SuspendAction {
    Object run(Object value, Continuation<Object> continuation);
}
