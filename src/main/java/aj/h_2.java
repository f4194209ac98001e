package aj;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the name the decompiled background editor uses: its create is b and
 * its invokeSuspend is i.
 */
public abstract class h_2 extends SuspendLambda implements yi.e_2 {
    protected h_2(int arity, yi.e_2 completion) {
        super(arity, completion);
    }

    public abstract yi.e_2 b(Object value, yi.e_2 completion);

    public abstract Object i(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) b(value, yi.e_2.of(completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return i(result);
    }
}
