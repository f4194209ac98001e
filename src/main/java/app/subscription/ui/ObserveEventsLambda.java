/*
 * Coroutine body that starts event observation for a host screen. When run in a scope, it hands an
 * ObserveEventsJob for the host to StreamBridge.produceIn in that scope and returns immediately.
 * invoke builds a scope-bound copy through create, runs it, and returns EmptyResponse.INSTANCE
 * whatever invokeSuspend produced.
 */
package app.subscription.ui;

import app.support.StreamBridge;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import functions.BrushChangeListener;
import intrinsics.KotlinIntrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import base.EmptyResponse;

public final class ObserveEventsLambda extends SuspendLambda implements BrushChangeListener {
    /**
     * Filled in by create from invoke's first argument and cast to CoroutineScope in
     * invokeSuspend.
     */
    public Object scope;
    public final BackgroundEditorHost activity;

    public ObserveEventsLambda(BackgroundEditorHost backgroundEditorHost, Continuation continuation) {
        super(2, continuation);
        this.activity = backgroundEditorHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveEventsLambda observeEventsLambda = new ObserveEventsLambda(this.activity, continuation);
        observeEventsLambda.scope = obj;
        return observeEventsLambda;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call, so the constructor-made one never holds a scope and can serve
        // repeated invocations.
        ObserveEventsLambda observeEventsLambda = (ObserveEventsLambda) create((CoroutineScope) obj, (Continuation) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        observeEventsLambda.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        StreamBridge.produceIn(coroutineScope, null, 0, new ObserveEventsJob(this.activity, null), 3);
        return EmptyResponse.INSTANCE;
    }
}
