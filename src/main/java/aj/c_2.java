package aj;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's ContinuationImpl (a suspend function's state) under the name the decompiled code uses: invokeSuspend is i. */
public abstract class c_2 extends ContinuationImpl implements yi.e_2 {
    protected c_2(yi.e_2 completion) {
        super(completion);
    }

    public abstract Object i(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return i(result);
    }
}
