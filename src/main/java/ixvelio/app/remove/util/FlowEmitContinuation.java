/*
 * Keeps label and result for a suspended call to action.run and calls it again on resume, in the
 * same shape as FlowCollectContinuation.
 */
package ixvelio.app.remove.util;

import actions.SuspendAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendAction action;

    public FlowEmitContinuation(SuspendAction action, Continuation completion) {
        super(completion);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets action.run read the saved result and the flagged
        // label.
        return this.action.run(null, this);
    }
}
