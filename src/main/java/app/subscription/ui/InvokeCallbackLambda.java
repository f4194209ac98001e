/*
 * Coroutine body that calls a one-argument callback with the value it was created for. create
 * copies the lambda and stores its first argument as value. invoke then runs invokeSuspend on that
 * copy and, unlike the similar lambdas here, returns its result, which is Unit.INSTANCE.
 */
package app.subscription.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import intrinsics.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class InvokeCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 callback;
    /**
     * Holds the create argument; the instance made by the constructor has none until create is
     * called, so its callback would receive null.
     */
    public Object value;

    public InvokeCallbackLambda(Function1 viewInflater, Continuation continuation) {
        super(2, continuation);
        this.callback = viewInflater;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InvokeCallbackLambda invokeCallbackLambda = new InvokeCallbackLambda(this.callback, continuation);
        invokeCallbackLambda.value = obj;
        return invokeCallbackLambda;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCallbackLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        Object obj2 = this.value;
        this.callback.invoke(obj2);
        return Unit.INSTANCE;
    }
}
