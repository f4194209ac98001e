package app.subscription.ui;

import continuation.Continuation2;
import coroutines.CoroutineSingletons;
import functions.BrushChangeListener;
import functions.ViewInflater;
import intrinsics.KotlinIntrinsics;
import suspending.SuspendLambda;
import ui.EmptyResponse;

/**
 * A suspend block that passes its first argument to a plain callback, so a non-suspending function
 * can stand in for a two-argument suspend block.
 */
public final class InvokeCallbackLambda extends SuspendLambda implements BrushChangeListener {

    public final ViewInflater callback;
    public Object value;

    public InvokeCallbackLambda(ViewInflater viewInflater, Continuation2 continuation) {
        super(2, continuation);
        this.callback = viewInflater;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        InvokeCallbackLambda invokeCallbackLambda = new InvokeCallbackLambda(this.callback, continuation);
        // The value is captured per instance, so separate invocations never overwrite each other's
        // value.
        invokeCallbackLambda.value = obj;
        return invokeCallbackLambda;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        // Runs to completion synchronously and never suspends.
        return ((InvokeCallbackLambda) create(obj, (Continuation2) obj2)).invokeSuspend(EmptyResponse.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        Object obj2 = this.value;
        this.callback.invoke(obj2);
        return EmptyResponse.INSTANCE;
    }
}
