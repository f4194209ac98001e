/*
 * Holds the resume state, label and result, for a suspended call to action.run, and re-enters that
 * call when the coroutine resumes.
 */
package ixvelio.app.remove.util;

import actions.SuspendAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendAction action;

    public FlowCollectContinuation(SuspendAction action, Continuation completion) {
        super(completion);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters action.run with this continuation, which carries the stored result and the
        // flagged label.
        return this.action.run(null, this);
    }
}
