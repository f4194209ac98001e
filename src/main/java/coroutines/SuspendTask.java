package coroutines;

import continuation.Continuation2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's SuspendLambda (a coroutine block) under the name the photo editor's decompiled blocks
 * extend: create(value, Continuation2) makes a fresh copy, invokeSuspend runs it.
 */
public abstract class SuspendTask extends SuspendLambda implements Continuation2, Function2<Object, Object, Object> {
    protected SuspendTask(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, Continuation2.of(completion));
    }
}
